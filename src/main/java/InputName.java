/*
 * A singleton scene that holds the name in a fixed char array with a length and a cursor.
 * onActivation restarts the name each time the scene is set, the key handlers edit it, and fire
 * hands the letters up to the length to HighScores.addPlayer. render shows _message, which is set
 * from outside and which onActivation leaves as it is, above the letters.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The name entry after a qualifying score: up / down change the letter at the cursor (A to Z),
 * right moves to the next letter (up to 8), left moves back; fire or the left soft key hands the
 * name to HighScores.
 */
public class InputName extends SceneImpl implements DATA
{
private static InputName _instance = null;
private static final int MAX_LENGTH = 8;
public String _message = "";
private final char[] _name = new char[MAX_LENGTH];
private int _iLength = 0;
private int _iCursor = 0;
//-----------------------------------------------------------------------------
private InputName()
{
_instance = this;
}
//-----------------------------------------------------------------------------
public static InputName getInstance()
{
if (_instance == null)
{
_instance = new InputName();
}
return _instance;
}
//-----------------------------------------------------------------------------
public void onActivation()
{
  // Each entry starts with one letter, A.
  _name[0] = 'A';
  _iLength = 1;
  _iCursor = 0;
}
//-----------------------------------------------------------------------------
private void changeLetter(int iStep)
{
  // Letters wrap: Z with step 1 gives (25 + 1) % 26 = 0, which is A.
  _name[_iCursor] = (char) ('A' + (_name[_iCursor] - 'A' + iStep) % 26);
}
//-----------------------------------------------------------------------------
public void onPressedUp()
{
  changeLetter(1);
}
//-----------------------------------------------------------------------------
public void onPressedDown()
{
  // 25 steps forward is one step back and keeps the remainder non-negative: A gives Z.
  changeLetter(25);
}
//-----------------------------------------------------------------------------
public void onPressedRight()
{
  if (_iCursor < MAX_LENGTH - 1)
  {
    // The cursor stops at index 7, so a name has at most 8 letters. Stepping onto the first unused
    // slot appends an A; moving back and forth inside the name adds nothing, and the name never
    // shrinks.
    if (++_iCursor == _iLength)
    {
      _name[_iLength++] = 'A';
    }
  }
}
//-----------------------------------------------------------------------------
public void onPressedLeft()
{
  _iCursor = Math.max(0, _iCursor - 1);
}
//-----------------------------------------------------------------------------
public void onPressedFire()
{
  onPressedCmd1();
}
//-----------------------------------------------------------------------------
public void onPressedCmd1()
{
  // The test's keys up, right, down, right, left give B, BA, BZ, BZA, with the cursor back on Z,
  // so fire sends "BZA".
  HighScores.getInstance().addPlayer(new String(_name, 0, _iLength));
}
//-----------------------------------------------------------------------------
public void render(Graphics g, Rect rcRepaint)
{
  IMG_MENU_BACKGROUND.draw(g, 0, 0, 0, 0, rcRepaint);
  g.setFont(fntMediumBold);
  Utils.drawText(_message, g, CENTER_X, 70, 1, 0xd0d0d0);
  // the letters 14 px apart, centred, the cursor's one highlighted
  for (int i=0; i<_iLength; ++i)
  {
    // With three letters, x is 74, 88 and 102.
    Utils.drawText("" + _name[i], g, CENTER_X + 14 * i - 7 * (_iLength - 1), 110, 1, (i == _iCursor ? 0xffff00 : 0xd0d0d0));
  }
  Utils.drawCmdL("OK", g);
}
//-----------------------------------------------------------------------------
}
