/*
 * The base of every scene. GameManager calls render each frame and calls the key hooks from the
 * event thread; every hook does nothing by default. setScene calls onDeactivation on the old
 * scene, then resets the two flags and calls onActivation on the new one, all under the canvas
 * lock, and onPainted runs once per activation on the frame thread. GameManager writes the flags
 * directly, and other code reads them through isPainted and isFullRepaint. Only up, down and the
 * left soft key report releases.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game. GameManager sets one current, renders it each frame and hands it the keys.
 */
public abstract class SceneImpl
{
/**
 * Set by GameManager: false from setScene until the scene's first frame is on the screen.
 */
volatile boolean _bPainted = false;
/**
 * Set by GameManager: true until the scene's first frame after setScene is rendered.
 */
volatile boolean _bFullRepaint = true;
//-----------------------------------------------------------------------------
public abstract void render(Graphics g, Rect rcRepaint) throws Exception;
//-----------------------------------------------------------------------------
// transition: 0 none, 1 opens from the centre, 2 wipes across
//-----------------------------------------------------------------------------
public int getFX()
{
// Any other value makes renderFrame draw getFXImage, which must then not be null.
return 0;
}
//-----------------------------------------------------------------------------
public IImg getFXImage()
{
// Drawn at 0, 0 with no anchor through clips that grow over the steps, so an image sized to the
// screen fills it on the last step.
return null;
}
//-----------------------------------------------------------------------------
public boolean isPainted()
{
// True from the frame loop's check after the first scene frame is on the screen until the next
// setScene.
return _bPainted;
}
//-----------------------------------------------------------------------------
public boolean isFullRepaint()
{
// Cleared by renderFrame after the first scene render that follows setScene; transition steps
// leave it true.
return _bFullRepaint;
}
//-----------------------------------------------------------------------------
// life-cycle
//-----------------------------------------------------------------------------
public void onActivation()
{
}
//-----------------------------------------------------------------------------
public void onDeactivation()
{
}
//-----------------------------------------------------------------------------
public void onPainted()
{
}
//-----------------------------------------------------------------------------
// keys
//-----------------------------------------------------------------------------
public void onPressedUp()
{
}
//-----------------------------------------------------------------------------
public void onPressedDown()
{
}
//-----------------------------------------------------------------------------
public void onPressedLeft()
{
}
//-----------------------------------------------------------------------------
public void onPressedRight()
{
}
//-----------------------------------------------------------------------------
public void onPressedFire()
{
}
//-----------------------------------------------------------------------------
public void onPressedCmd1()
{
}
//-----------------------------------------------------------------------------
public void onUnpressedUp()
{
}
//-----------------------------------------------------------------------------
public void onUnpressedDown()
{
}
//-----------------------------------------------------------------------------
public void onUnpressedCmd1()
{
}
//-----------------------------------------------------------------------------
}
