/*
 * Tests drive imgShowClass through its call forms, its constructors, its main method, RMI export
 * and static disposal, and they check the results on the real screen. Each test writes one-colour
 * PNGs into a temporary folder and has the component show them. It then polls screen captures for
 * a pixel of exactly that colour. After dispose it polls until the colour is gone.
 */
package imgShow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Collections;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Colours have no channel at 0 or 255, which Octave would read as a logical image.
public class ImgShowClassTest {
  /**
   * The rule gives each test a fresh folder and deletes it afterwards.
   */
  @Rule public TemporaryFolder temp = new TemporaryFolder();

  /** Writes a small PNG of one colour and gives its path. */
  private String picture(int rgb) throws Exception {
    BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
    // Fills all 1200 pixels (40 by 30) with one value; with scansize 40, row y starts at offset
    // y*40 of the array.
    image.setRGB(0, 0, 40, 30, Collections.nCopies(1200, rgb).stream().mapToInt(i -> i).toArray(), 0, 40);
    File file = temp.newFile();
    ImageIO.write(image, "png", file);
    return file.getPath();
  }

  /** Polls the screen for a few seconds until it shows the colour or not, as expected. */
  private static boolean onScreen(int rgb, boolean expected) throws Exception {
    // Starting with the opposite of expected makes the loop capture the screen at least once.
    boolean shown = !expected;
    // There are at most 50 captures, about ten seconds. The sleep sits in the update, so it
    // follows every capture, the matching one included.
    for (int i = 0; i < 50 && shown != expected; i++, Thread.sleep(200)) {
      BufferedImage screen = new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
      // Masking drops the alpha byte, so 0xffc81e1e compares as 0xc81e1e.
      shown = Arrays.stream(screen.getRGB(0, 0, screen.getWidth(), screen.getHeight(), null, 0, screen.getWidth()))
          .anyMatch(pixel -> (pixel & 0xffffff) == rgb);
    }
    // Gives the last capture's result, so a call with expected false returns false once the colour
    // has gone, which callers check with assertFalse.
    return shown;
  }

  @Test
  public void showsPicturesThroughEachCallFormUntilDisposed() throws Exception {
    imgShowClass instance = new imgShowClass();
    try {
      instance.imgShow(picture(0xc81e1e));
      assertTrue(onScreen(0xc81e1e, true));
      // The list form, with an empty first list.
      instance.imgShow(Collections.emptyList(), Collections.singletonList(picture(0x1ec81e)));
      assertTrue(onScreen(0x1ec81e, true));
      // The array form, with an empty first array.
      instance.imgShow(new Object[0], new Object[] {picture(0x1e1ec8)});
      assertTrue(onScreen(0x1e1ec8, true));
      String missing = new File(temp.getRoot(), "missing.png").getPath();
      // The error must be an MWException whose message names the missing path.
      assertTrue(assertThrows(MWException.class, () -> instance.imgShow(missing)).getMessage().contains(missing));
      // An extra numeric argument must make the call fail.
      assertThrows(MWException.class, () -> instance.imgShow(picture(0xc81e1e), 2));
    } finally {
      instance.dispose();
    }
    // After dispose, the last colour shown must leave the screen within the polling time.
    assertFalse(onScreen(0x1e1ec8, false));
  }

  @Test
  public void mainPrintsTheErrorOnAMissingFile() {
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setErr(new PrintStream(printed, true));
    try {
      // The test expects main to report the failure on System.err and return, not to throw.
      imgShowClass.main(new String[] {"no-such-picture.png"});
    } finally {
      // Restoring the stream in finally keeps later tests printing to the real stderr.
      System.setErr(err);
    }
    assertTrue(printed.toString().contains("no-such-picture.png"));
  }

  @Test
  public void optionsWithoutArchiveUseTheBundledOne() throws Exception {
    // With no archive source given, the constructor must still find the bundled archive and leave
    // options unchanged, as checked below.
    MWComponentOptions options = new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null);
    imgShowClass instance = new imgShowClass(options);
    try {
      instance.imgShow(picture(0x1ec8c8));
      assertTrue(onScreen(0x1ec8c8, true));
      assertNull(options.getCtfSource());
    } finally {
      instance.dispose();
    }
  }

  @Test
  public void archiveFolder() throws Exception {
    File folder = temp.newFolder();
    // The folder is still empty, with no imgShow.m, so construction must fail.
    assertThrows(MWException.class, () -> new imgShowClass(folder.getPath()));
    // Copies the imgShow.m resource found beside imgShowClass into the folder.
    Files.copy(imgShowClass.class.getResourceAsStream("imgShow.m"), new File(folder, "imgShow.m").toPath());
    imgShowClass instance = new imgShowClass(folder.getPath());
    try {
      instance.imgShow(picture(0xc81ec8));
      assertTrue(onScreen(0xc81ec8, true));
    } finally {
      instance.dispose();
    }
  }

  @Test
  public void remoteInterfaceIsExportedOverRmi() throws Exception {
    imgShowClass instance = new imgShowClass();
    // The proxy forwards each remote call by reflection to the instance's public method with the
    // same name and parameter types.
    imgShowClassRemote server = (imgShowClassRemote) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {imgShowClassRemote.class},
        (proxy, method, args) -> imgShowClass.class.getMethod(method.getName(), method.getParameterTypes())
            .invoke(instance, args));
    // Port 0 lets the system choose a port; calls on client go through the RMI stub.
    imgShowClassRemote client = (imgShowClassRemote) UnicastRemoteObject.exportObject(server, 0);
    try {
      client.imgShow(picture(0xc8c81e));
      assertTrue(onScreen(0xc8c81e, true));
    } finally {
      client.dispose();
      UnicastRemoteObject.unexportObject(server, true);
    }
    assertFalse(onScreen(0xc8c81e, false));
  }

  @Test
  public void disposeAllInstancesDisposesEveryInstance() throws Exception {
    int[] colours = {0x5a3cb4, 0xb45a3c, 0x3cb45a};
    for (int rgb : colours) {
      // No reference is kept, so only disposeAllInstances can close these instances.
      new imgShowClass().imgShow(picture(rgb));
    }
    imgShowClass.disposeAllInstances();
    for (int rgb : colours) {
      assertFalse(onScreen(rgb, false));
    }
  }
}
