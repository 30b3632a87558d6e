/*
 * The MIDlet entry point. startApp shows the canvas on every call, while the one-time setup reads
 * the Publisher property, sets the About scene and starts the frame loop thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: shows GameManager with the About scene (logo, then loading) and starts the frame
 * loop.
 */
public class Midlet extends MIDlet
{
/**
 * The loading screen shows it as a percent of 120.
 */
public static int _iLoadingCounter = 0;
/**
 * About shows the publisher's credits when the application property "Publisher" is "true".
 */
public static boolean _bHasPublisher = false;
public static Midlet _instance = null;
//-----------------------------------------------------------------------------
protected void startApp()
{
  Display.getDisplay(this).setCurrent(GameManager.getInstance());
  // startApp runs again after a pause, and the _instance check keeps that from starting a second
  // loop. The scene is set before the thread starts, so the first frame already has a scene.
  if (_instance == null)
  {
    _instance = this;
    _bHasPublisher = "true".equals(getAppProperty("Publisher"));
    GameManager.getInstance().setScene(About.getInstance());
    new Thread(GameManager.getInstance()).start();
  }
}
//-----------------------------------------------------------------------------
protected void pauseApp()
{
}
//-----------------------------------------------------------------------------
protected void destroyApp(boolean bUnconditional)
{
}
//-----------------------------------------------------------------------------
}
