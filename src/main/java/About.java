/*
 * Runs the startup sequence and then serves as the About screen. The sequence is a full-screen
 * logo, a loading screen with a progress bar, and then the main menu. While the logo shows,
 * onPainted starts a worker thread. The thread waits for a painted frame, holds the logo for about
 * three seconds, switches to the loading state and frees the logo. After a further painted frame
 * it hands over to the main menu. render, getFX, getFXImage and the command handler all branch on
 * one static state field.
 */
import javax.microedition.lcdui.Graphics;

public class About extends SceneImpl implements DATA, Runnable
{
private static About _instance = null;

//-----------------------------------------------------------
// image
//-----------------------------------------------------------
public Img IMG_LOGO;

//-----------------------------------------------------------
// states
//-----------------------------------------------------------
public static final int STATE_LOGO = 0;
public static final int STATE_LOADING = 1;
public static final int STATE_ABOUT = 2;
/**
 * Static, so the state outlives scene switches. Once run has set it to STATE_ABOUT, every later
 * visit shows the about panel and not the logo.
 */
private static int _iState = STATE_LOGO;
//-----------------------------------------------------------
// private constructor
//-----------------------------------------------------------
private About()
{
_instance = this;
// The logo is scaled to the whole screen and loaded once, when the singleton is first created.
IMG_LOGO = new Img(Utils.loadImage("/logo.png"), 0, 0, SCR_WIDTH, SCR_HEIGHT);
}
//-----------------------------------------------------------
public static About getInstance()
{
if (_instance == null)
{
_instance = new About();
}
return _instance;
}
//-----------------------------------------------------------
public int getFX()
{
  switch (_iState)
  {
  case STATE_LOGO: return 1;
  case STATE_LOADING: return 0;
  }
  // Every state other than logo and loading falls through here, which in practice means
  // STATE_ABOUT. It gets the same value that the Help and HighScores panels return.
  return 2;
}
//-----------------------------------------------------------
public IImg getFXImage()
{
  switch (_iState)
  {
  case STATE_LOGO: return IMG_LOGO;
  case STATE_LOADING: return DATA.IMG_MENU_BACKGROUND;
  }
  // The about state shares the panel image with the other panel scenes.
  return ImgPanel.getInstance();
}
//-----------------------------------------------------------
// SceneImpl.life-cycle
//-----------------------------------------------------------
public void onActivation()
{
}
//-----------------------------------------------------------
// SceneImpl.cmd handler
//-----------------------------------------------------------
public void onPressedCmd1()
{
  // Command 1 is ignored during logo and loading, so a key press cannot cut the startup sequence
  // short.
  if (_iState== STATE_ABOUT)
  {
    MainMenu instance = MainMenu.getInstance();
    instance.setStartMenuIndex(5);
    GameManager.getInstance().setScene(instance);
  }
}
//-----------------------------------------------------------
// SceneImpl.onPainted
//-----------------------------------------------------------
public void onPainted()
{
  if (_iState == STATE_ABOUT)
  {
    return;
  }
  // The about state needs no follow-up after painting. In the logo state, the worker thread drives
  // the rest of the sequence.
  if (_iState == STATE_LOGO)
  {
    new Thread(this).start();
  }
}
//-----------------------------------------------------------
public void render(Graphics g, Rect rcRepaint)
{
  switch (_iState)
  {
  case STATE_LOGO :
    IMG_LOGO.draw(g, 0, 0, 0, 0, _rcScreen);
    break;
  case STATE_LOADING :
    // Only a full repaint redraws the background. Partial repaints refresh just the bar and the
    // percentage text.
    if (isFullRepaint())
    {
      DATA.IMG_MENU_BACKGROUND.draw(g, 0, 0, 0, 0, rcRepaint);
    }
    DATA.IMG_LOADING_BAR.draw(g, DATA.SCR_W2 , 188, 5, 0, rcRepaint);
    // loading text
    g.setColor(0xff);
    g.setFont(DATA.fntSmallBold);
    // The loading counter runs on a 120-unit scale. For example, a counter of 60 shows 60*100/120
    // = 50% and fills a bar 60*90/120 = 45 pixels wide out of 90.
    Utils.drawText(""+(Midlet._iLoadingCounter * 100/120) + "%", g, SCR_RIGHT - 37, 190, 5, 0xd0d0d0);
    // loading bar
    g.fillRect(24, 184, Midlet._iLoadingCounter*90/120, 8);
    break;
  default :
    // About panel: the panel body is tiled down to the screen bottom, then the screen frame is
    // tiled between y 15 and 150.
    int top = 0;
    // draw panel body
    while(top < SCR_BOTTOM)
    {
      IMG_DATA.IMG_PANEL_BODY.draw(g, 0, top, 0, 0, rcRepaint);
      top += IMG_DATA.IMG_PANEL_BODY.getHeight();
    }
    IMG_DATA.IMG_PANEL_BORDER.draw(g, 0, 162, 0, 0, rcRepaint);
    // draw screen
    top =  15;
    IMG_DATA.IMG_SCREEN_BORDER.draw(g, SCR_W2, top , 1, 0, rcRepaint);
    top += IMG_DATA.IMG_SCREEN_BORDER.getHeight();
    while(top < 150)
    {
      IMG_DATA.IMG_SCREEN_BODY.draw(g, SCR_W2, top, 1, 0, rcRepaint);
      top += IMG_DATA.IMG_SCREEN_BODY.getHeight();
    }
    IMG_DATA.IMG_SCREEN_BORDER.draw(g, SCR_W2, top, 1, 16384, rcRepaint);
    // draw text about
    IMG_DATA.IMG_TEXT_ABOUT.draw(g, SCR_W2, 5, 1, 0, rcRepaint);
    IMG_DATA.IMG_TEXT_MENU.draw(g, 3 , SCR_BOTTOM - 2, 8, 0, rcRepaint);
    
    // draw contents
    Utils.setClip(g, rcRepaint);
    g.setFont(DATA.fntMediumBold);
    // The publisher flag picks between a four-line credit block and a single centred line.
    if (Midlet._bHasPublisher)
    {
      Utils.drawText("\u793a\u4f8b\u53d1\u884c\u5546", g, SCR_W2 , 52, 5, 0xd0d0d0);
      Utils.drawText("wap.publisher.example", g, SCR_W2 , 67, 5, 0xd0d0d0);
      Utils.drawText("\u793a\u4f8b\u7ad9\u70b9", g, SCR_W2 , 107, 5, 0xd0d0d0);
      Utils.drawText("site.translator.example", g, CENTER_X , 122, 5, 0xd0d0d0);
    }
    else
    {
      Utils.drawText("translator01\u6c49\u5316", g, CENTER_X , 87, 5, 0xd0d0d0);
    }
  }
}
//-----------------------------------------------------------
// logo, loading and switch to the menu
//-----------------------------------------------------------
public void run()
{
  // Spin until the logo frame has actually reached the screen, so the three-second hold starts
  // from first display.
  while(!isPainted())
  {
    Thread.yield();
  }
  long start = System.currentTimeMillis();

  SND_DATA.__snd_click.use();
  try
  {
    // Time spent in the click sound's use() is subtracted from the hold. If it took 400 ms, the
    // thread sleeps 2600 ms; if it took over 3000 ms, it does not sleep at all.
    long delay = 3000 - (System.currentTimeMillis() - start);
    if (delay > 0)
    {
      Thread.sleep(delay);
    }
  }
  catch (InterruptedException e)
  {
    e.printStackTrace();
  }
  // menu start sound
  DATA.SND_MENU_START.play();
  _iState = STATE_LOADING;
  // The counter is reset before the scene is set again, so the first loading frame shows 0% and an
  // empty bar.
  Midlet._iLoadingCounter = 0;
  GameManager.getInstance().setScene(this);
  // The logo is not needed after this point, so its memory is released once the loading screen is
  // set up and no frame draws the logo.
  IMG_LOGO = null;
  System.gc();
  // MainMenu is fetched only after a loading frame has been painted.
  while(!isPainted())
  {
    Thread.yield();
  }
  MainMenu instance = MainMenu.getInstance();
  instance.setStartMenuIndex(1);
  GameManager.getInstance().setScene(instance);
  // Set last, so that any later About visit renders the panel.
  _iState = STATE_ABOUT;
}
}
