// Stand-in for the runtime library: a component interface that a server can export over RMI.
package com.mathworks.toolbox.javabuilder.pooling;

public interface Poolable extends java.rmi.Remote {
}
