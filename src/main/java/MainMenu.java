/*
 * A singleton scene whose 1-based index picks one of five entries. Up and down clamp the index to
 * 1..5, and fire plays a click, then toggles sound, exits or sets another scene. The index is
 * never reset on activation, so returning from a sub-scene keeps the entry; setStartMenuIndex sets
 * it before a setScene.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The main menu. Entries are numbered from 1, as setStartMenuIndex numbers them: sound on/off,
 * exit, high scores, help, about.
 */
public class MainMenu extends SceneImpl implements DATA
{
private static MainMenu _instance = null;
private static final String[] ITEMS = {"\u97f3\u4e50 \u5f00/\u5173", "\u9000\u51fa", "\u9ad8\u5206\u699c", "\u5e2e\u52a9", "\u5173\u4e8e"};
private int _iIndex = 1;
//-----------------------------------------------------------------------------
/**
 * Building the menu is the loading step: this first read of IMG_DATA loads what the panels draw,
 * each image advancing Midlet._iLoadingCounter.
 */
private MainMenu()
{
_instance = this;
// Reading a non-constant field forces IMG_DATA's initialization, which loads its images. Setting
// 120 afterwards makes the loading bar read full.
Img[] loaded = IMG_DATA.IMG_BONUSES;
Midlet._iLoadingCounter = 120;
}
//-----------------------------------------------------------------------------
public static MainMenu getInstance()
{
if (_instance == null)
{
_instance = new MainMenu();
}
return _instance;
}
//-----------------------------------------------------------------------------
public void setStartMenuIndex(int iIndex)
{
_iIndex = iIndex;
}
//-----------------------------------------------------------------------------
public void onPressedUp()
{
  _iIndex = Math.max(1, _iIndex - 1);
}
//-----------------------------------------------------------------------------
public void onPressedDown()
{
  _iIndex = Math.min(ITEMS.length, _iIndex + 1);
}
//-----------------------------------------------------------------------------
public void onPressedFire()
{
  onPressedCmd1();
}
//-----------------------------------------------------------------------------
public void onPressedCmd1()
{
  // Played before the switch, so turning sound off still clicks and turning it on is silent.
  SND_DATA.__snd_click.play();
  switch (_iIndex)
  {
  case 1: Snd._bSoundOn = !Snd._bSoundOn; break;
  case 2: Midlet._instance.notifyDestroyed(); break;
  case 3: GameManager.getInstance().setScene(HighScores.getInstance()); break;
  case 4: GameManager.getInstance().setScene(Help.getInstance()); break;
  case 5: GameManager.getInstance().setScene(About.getInstance()); break;
  }
}
//-----------------------------------------------------------------------------
public void render(Graphics g, Rect rcRepaint)
{
  IMG_MENU_BACKGROUND.draw(g, 0, 0, 0, 0, rcRepaint);
  g.setFont(fntMediumBold);
  for (int i=0; i<ITEMS.length; ++i)
  {
    // Rows sit at y 60, 85, 110, 135 and 160, and row i is yellow when i + 1 equals the index.
    Utils.drawText(ITEMS[i], g, CENTER_X, 60 + i * 25, 1, (i + 1 == _iIndex ? 0xffff00 : 0xd0d0d0));
  }
}
//-----------------------------------------------------------------------------
}
