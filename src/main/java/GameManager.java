/*
 * The single canvas runs the game on its own thread. Each 50 ms frame draws either a transition
 * step or the current scene into an off-screen buffer, copies the buffer to the screen, then tells
 * a newly shown scene that it is visible. setScene, renderFrame and the first-paint check all lock
 * the canvas, so a scene switch never lands in the middle of a render. Key events arrive on the
 * platform's event thread and go straight to the current scene without that lock.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen canvas: runs the frame loop, switches scenes and hands them the keys. Scenes
 * render into one off-screen buffer that keeps its content between frames.
 */
public class GameManager extends Canvas implements Runnable
{
private static GameManager _instance = null;
private static final int KEY_CMD1 = -6;
private static final int FRAME_MS = 50;
private static final int FX_FRAMES = 4;
//-----------------------------------------------------------------------------
private final Image _imgBuffer = Image.createImage(DATA.SCR_WIDTH, DATA.SCR_HEIGHT);
/**
 * Volatile because the event thread reads it in the key handlers while setScene writes it under
 * the lock.
 */
private volatile SceneImpl _scene = null;
// transition frames left before the scene's own first frame
private int _iFXFrame = 0;
//-----------------------------------------------------------------------------
private GameManager()
{
_instance = this;
setFullScreenMode(true);
}
//-----------------------------------------------------------------------------
public static GameManager getInstance()
{
if (_instance == null)
{
_instance = new GameManager();
}
return _instance;
}
//-----------------------------------------------------------------------------
public synchronized void setScene(SceneImpl scene)
{
  if (_scene != null)
  {
    _scene.onDeactivation();
  }
  _scene = scene;
  scene._bPainted = false;
  scene._bFullRepaint = true;
  scene.onActivation();
  // Read after onActivation, so a scene may settle its transition there; 0 skips the transition
  // and the next frame renders the scene itself.
  _iFXFrame = scene.getFX() == 0 ? 0 : FX_FRAMES;
}
//-----------------------------------------------------------------------------
// frame loop
//-----------------------------------------------------------------------------
public void run()
{
  while (true)
  {
    long start = System.currentTimeMillis();
    SceneImpl scene = renderFrame();
    repaint();
    // serviceRepaints blocks until paint has copied the buffer, so the check below runs after the
    // frame is visible.
    serviceRepaints();
    synchronized (this)
    {
      // The scene's first frame is on the screen now, unless setScene came since it was rendered.
      if (scene != null && scene == _scene && !scene._bFullRepaint && !scene._bPainted)
      {
        scene._bPainted = true;
        scene.onPainted();
      }
    }
    try
    {
      // Sleeps what is left of the 50 ms frame, and at least 1 ms: a 30 ms frame sleeps 20, a 70
      // ms frame sleeps 1.
      Thread.sleep(Math.max(1, FRAME_MS - (System.currentTimeMillis() - start)));
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
}
//-----------------------------------------------------------------------------
/**
 * Draws a transition step or the scene into the buffer. Returns the scene when it rendered.
 */
private synchronized SceneImpl renderFrame()
{
  Graphics g = _imgBuffer.getGraphics();
  SceneImpl scene = null;
  try
  {
    if (_iFXFrame > 0)
    {
      // The transition image shows a step more each frame: opening from the centre (1) or
      // wiping across (2).
      int step = FX_FRAMES + 1 - _iFXFrame--;
      int w = DATA.SCR_WIDTH * step / FX_FRAMES;
      int h = _scene.getFX() == 1 ? DATA.SCR_HEIGHT * step / FX_FRAMES : DATA.SCR_HEIGHT;
      int left = (_scene.getFX() == 1 ? DATA.SCR_WIDTH - w : 0) / 2;
      int top = (DATA.SCR_HEIGHT - h) / 2;
      _scene.getFXImage().draw(g, 0, 0, 0, 0, new Rect(left, top, left + w, top + h));
    }
    else
    {
      scene = _scene;
      Utils.resetClip(g);
      scene.render(g, DATA._rcScreen);
    }
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }
  // Only a scene render clears the flag; transition steps leave it true, so onPainted waits for
  // the scene's own frame.
  if (scene != null)
  {
    scene._bFullRepaint = false;
  }
  return scene;
}
//-----------------------------------------------------------------------------
protected void paint(Graphics g)
{
  g.drawImage(_imgBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
}
//-----------------------------------------------------------------------------
// keys: the arrows, fire and the left soft key go to the scene; * turns sound off and on
//-----------------------------------------------------------------------------
protected void keyPressed(int iKey)
{
  switch (iKey)
  {
  case DATA.KEY_UP: _scene.onPressedUp(); break;
  case DATA.KEY_DOWN: _scene.onPressedDown(); break;
  case DATA.KEY_LEFT: _scene.onPressedLeft(); break;
  case DATA.KEY_RIGHT: _scene.onPressedRight(); break;
  case DATA.KEY_FIRE: _scene.onPressedFire(); break;
  case KEY_CMD1: _scene.onPressedCmd1(); break;
  case KEY_STAR: Snd._bSoundOn = !Snd._bSoundOn; break;
  }
}
//-----------------------------------------------------------------------------
protected void keyReleased(int iKey)
{
  switch (iKey)
  {
  case DATA.KEY_UP: _scene.onUnpressedUp(); break;
  case DATA.KEY_DOWN: _scene.onUnpressedDown(); break;
  case KEY_CMD1: _scene.onUnpressedCmd1(); break;
  }
}
//-----------------------------------------------------------------------------
}
