/*
 * Shows a scrolling help page inside the shared panel frame. Up and Down presses set a scroll
 * velocity and releasing them sets it to zero. Each render applies the velocity to the scroll
 * offset in its finally block, clamped to the current limits. render lays text out line by line
 * and stops once it passes the client bottom. It then recomputes the largest allowed offset from
 * the height it laid out. Command 1 nudges the menu label as press feedback and returns to the
 * main menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------------------------
public class Help extends SceneImpl implements SUPER_DATA
{
//-----------------------------------------------------------------------------
private final Rect _rcClientSrc = new Rect(DATA._rcScreen.left + 8, DATA._rcScreen.top + 31, DATA._rcScreen.right - 8, 144);
/**
 * Rebuilt every render as the overlap of the repaint area and the text area, then used as the clip
 * for text.
 */
private final Rect _rcClient = new Rect();
//-----------------------------------------------------------------------------
private static Help _instance = null;
private int _iOffsetY = 0;
private int _iVelocityY = 0;
private static int MIN_OFFSET_Y = 0;
/**
 * Only a starting value. Each render overwrites it from the laid-out content height.
 */
private static int MAX_OFFSET_Y = 100;
/**
 * Pixels scrolled per rendered frame while Up or Down is held.
 */
private static int VELOCITY_Y = 14;
//-----------------------------------------------------------------------------
private int _iCmdOffset = 0;
//-----------------------------------------------------------------------------
public static Help getInstance()
{
if (_instance == null)
{
_instance = new Help();
}
return _instance;
}
//-----------------------------------------------------------------------------
private Help()
{
_instance = this;
}
//-----------------------------------------------------------------------------
public int getFX()
{
return 2;
}
//-----------------------------------------------------------------------------
public IImg getFXImage()
{
return ImgPanel.getInstance();
}
//-----------------------------------------------------------------------------
public void onActivation()
{
  // Every activation opens the page at the top, not moving, with the label unshifted.
  _iCmdOffset = 0;
  _iOffsetY = MIN_OFFSET_Y;
  _iVelocityY = 0;
}
//-----------------------------------------------------------------------------
public void onPressedUp()
{
  // A negative velocity lowers the offset and scrolls back toward the start of the text.
  _iVelocityY = -VELOCITY_Y;
}
//-----------------------------------------------------------------------------
public void onPressedDown()
{
  _iVelocityY = VELOCITY_Y;
}
//-----------------------------------------------------------------------------
// SceneImpl.cmd handler.
//-----------------------------------------------------------------------------
public void onPressedCmd1()
{
  // Moves the menu label 2 pixels up and left while the key is down; the release handler undoes
  // this.
  _iCmdOffset = -2;
  MainMenu instance = MainMenu.getInstance();
  instance.setStartMenuIndex(4);
  GameManager.getInstance().setScene(instance);
}
//-----------------------------------------------------------------------------
public void onUnpressedCmd1()
{
  _iCmdOffset = 0;
}
//-----------------------------------------------------------------------------
public void onUnpressedUp()
{
  _iVelocityY = 0;
}
//-----------------------------------------------------------------------------
public void onUnpressedDown()
{
  _iVelocityY = 0;
}
//-----------------------------------------------------------------------------
// SceneImpl.abstract.
//-----------------------------------------------------------------------------
public void render(Graphics g, Rect rcRepaint) throws Exception
{
  try
  {
    // set intersection screen & repaint src
    Rect.intersection(rcRepaint, _rcClientSrc, _rcClient);
    int top = 0;
    // draw panel body
    while(top < DATA.SCR_BOTTOM)
    {
      IMG_DATA.IMG_PANEL_BODY.draw(g, 0, top, 0, 0, rcRepaint);
      top += IMG_DATA.IMG_PANEL_BODY.getHeight();
    }
    IMG_DATA.IMG_PANEL_BORDER.draw(g, 0, 162, 0, 0, rcRepaint);
    // draw screen
    top =  15;
    IMG_DATA.IMG_SCREEN_BORDER.draw(g, DATA.SCR_W2, top , 1, 0, rcRepaint);
    top += IMG_DATA.IMG_SCREEN_BORDER.getHeight();
    while(top < 150)
    {
      IMG_DATA.IMG_SCREEN_BODY.draw(g, DATA.SCR_W2, top, 1, 0, rcRepaint);
      top += IMG_DATA.IMG_SCREEN_BODY.getHeight();
    }
    IMG_DATA.IMG_SCREEN_BORDER.draw(g, DATA.SCR_W2, top, 1, 16384, rcRepaint);
    // draw text help
    IMG_DATA.IMG_TEXT_HELP.draw(g, DATA.SCR_W2, 5, 1, 0, rcRepaint);
    IMG_DATA.IMG_TEXT_MENU.draw(g, 3 + _iCmdOffset, DATA.SCR_BOTTOM - 2 + _iCmdOffset, 8, 0, rcRepaint);

    // draw contents
    int x = _rcClientSrc.left;
    // Text starts 5 pixels below the area top and moves up by the scroll offset. startY keeps that
    // origin so the total laid-out height can be measured.
    int y = _rcClientSrc.top + 5 - _iOffsetY;
    final int startY = y;
    // draw scroll bars
    if (_iOffsetY > 0)
    {
      // The up arrow shows only when scrolled away from the top. The down arrow shows until the
      // offset is within 1 of the limit.
      IMG_DATA.IMG_SCROLL.draw(g, DATA.SCR_W2, 17, 1, 0, rcRepaint);
    }
    if (_iOffsetY< MAX_OFFSET_Y - 1)
    {
      IMG_DATA.IMG_SCROLL.draw(g, DATA.SCR_W2, 153, 9, 16384, rcRepaint);
    }
    // draw text, stopping once below the client area
    Utils.setClip(g, _rcClient);
    g.setFont(DATA.fntSmallBold);
    Utils.drawText("\u64cd\u4f5c\u63a7\u5236", g, DATA.CENTER_X, y, 1, 0xd0d0d0);
    y += g.getFont().getHeight() + 3;
    // Each nested check skips every remaining line once y passes the text-area bottom. Lines
    // scrolled above the top are still drawn, but the clip hides them.
    if (y <= _rcClientSrc.bottom)
    {
      g.setFont(DATA.fntSmall);
      Canvas instance = GameManager.getInstance();
      // The game canvas supplies the device's name for each key code, appended after the fixed
      // label.
      Utils.drawText("\u5de6: \u65b9\u5411\u952e\u5de6, " + instance.getKeyName(DATA.KEY_LEFT), g, x, y, 0, 0xd0d0d0);
      y += g.getFont().getHeight() + 2;
      if (y <= _rcClientSrc.bottom)
      {
        Utils.drawText("\u53f3: \u65b9\u5411\u952e\u53f3, " + instance.getKeyName(DATA.KEY_RIGHT), g, x, y, 0, 0xd0d0d0);
        y += g.getFont().getHeight() + 2;
        if (y <= _rcClientSrc.bottom)
        {
          Utils.drawText("\u524d: \u65b9\u5411\u952e\u4e0a, " + instance.getKeyName(DATA.KEY_UP), g, x, y, 0, 0xd0d0d0);
          y += g.getFont().getHeight() + 2;
          if (y <= _rcClientSrc.bottom)
          {
            Utils.drawText("\u505c: \u65b9\u5411\u952e\u4e0b, " + instance.getKeyName(DATA.KEY_DOWN), g, x, y, 0, 0xd0d0d0);
            y += g.getFont().getHeight() + 2;
            if (y <= _rcClientSrc.bottom)
            {
              Utils.drawText("\u5f00\u706b: \u5bfc\u822a\u4e2d\u5fc3\u952e, " + instance.getKeyName(DATA.KEY_FIRE) , g, x, y, 0, 0xd0d0d0);
              // A 10-pixel gap separates sections, while lines within a section are 2 pixels
              // apart.
              y += g.getFont().getHeight() + 10;
              if (y <= _rcClientSrc.bottom)
              {
                g.setFont(DATA.fntSmallBold);
                Utils.drawText("\u70ed\u952e", g, DATA.CENTER_X, y, 1, 0xd0d0d0);
                y += g.getFont().getHeight() + 3;
                if (y <= _rcClientSrc.bottom)
                {
                  g.setFont(DATA.fntSmall);
                  Utils.drawText("\u97f3\u4e50 \u5f00/\u5173: *", g, x, y, 0, 0xd0d0d0);
                  y += g.getFont().getHeight() + 10;
                  
                  if (y <= _rcClientSrc.bottom)
                  {
                    g.setFont(DATA.fntSmallBold);
                    Utils.drawText("\u5956\u52b1", g, DATA.CENTER_X, y, 1, 0xd0d0d0);
                    y += g.getFont().getHeight() + 3;
                    if (y <= _rcClientSrc.bottom)
                    {
                      g.setFont(DATA.fntSmall);
                      // Icons and descriptions are paired by index, so BONUS_DESC needs at least
                      // as many entries as IMG_BONUSES.
                      for (int i=0; i<IMG_DATA.IMG_BONUSES.length; i++)
                      {
                        final Img img = IMG_DATA.IMG_BONUSES[i];
                        img.draw(g, x, y, 0, 0, _rcClient);
                        // The clip is set again after each icon so the description text stays
                        // inside the text area.
                        Utils.setClip(g, _rcClient);
                        Utils.drawText(IMG_DATA.BONUS_DESC[i], g, x + img.getWidth() + 5, y + 2, 0, 0xd0d0d0);
                        y += g.getFont().getHeight() + 2;
                        if (y > _rcClientSrc.bottom)
                        {
                          break;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Because layout stops at the bottom, y - startY measures only the content reached so far. The
    // limit therefore grows as the user scrolls further. For example, 180 pixels laid out in a
    // 113-pixel area gives 180 - 113 + 20 = 87, never below 0.
    MAX_OFFSET_Y = Math.max(0, y - startY - _rcClientSrc.getHeight() + 20);
  }
  catch (Exception e)
  {
    // Rethrows with a prefix naming this method, followed by the original exception's text.
    throw new Exception(">Help.render " + e.toString());
  }
  finally
  {
    // Runs even when drawing fails, so held keys keep scrolling. With offset 80, velocity 14 and
    // limit 87, the result is min(87, 94) = 87.
    _iOffsetY = Math.max(MIN_OFFSET_Y, Math.min(MAX_OFFSET_Y, _iOffsetY + _iVelocityY));
  }
}
//-----------------------------------------------------------------------------
}
