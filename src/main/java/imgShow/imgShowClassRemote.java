/*
 * Declares the imgShow call and dispose on a Poolable type, each able to throw RemoteException.
 */
package imgShow;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface imgShowClassRemote extends Poolable 
  {
  public  Object[] imgShow(Object... rhs) throws RemoteException ;
  public void dispose() throws RemoteException;
}
