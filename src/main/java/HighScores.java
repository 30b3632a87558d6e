/*
 * Keeps a ten-entry high-score table in two static parallel arrays, stored as one record in a
 * device record store. The constructor fills defaults and then loads. tryAddPlayer accepts a score
 * only if it beats the last entry. In that case it stores the score as pending and opens the
 * name-entry scene. addPlayer is then called with the name: it inserts the entry, shifts lower
 * entries down, saves, and returns here with the new row highlighted. Leaving the scene clears the
 * pending state.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

//-----------------------------------------------------------------------------
public class HighScores extends SceneImpl implements IMG_DATA
{
// max positions
private static int MAX_POSITIONS = 10;
// names and scores
private static String[] _names = new String[MAX_POSITIONS];
/**
 * Sorted highest first, with index 0 the best. Both arrays are static and shared by every use of
 * the table.
 */
private static int[] _scores = new int[MAX_POSITIONS];
// highlighted index and pending score
private int _iActiveIndex = -1;
/**
 * An index of -1 means no row is highlighted. addPlayer sets the index; _iActiveScore holds the
 * score until a name is entered.
 */
private int _iActiveScore = 0;
// store name
private final String STORE_NAME = "HighScores";
// line gap
private final int FH = DATA.fntSmallBold.getHeight();
// instance
private static HighScores _instance = null;
//-----------------------------------------------------------------------------
public static HighScores getInstance()
{
if (_instance == null)
{
_instance = new HighScores();
}
return _instance;
}
//-----------------------------------------------------------------------------
private HighScores()
{
_instance = this;
// These defaults remain when no store exists. If a load fails partway, entries already read keep
// their loaded values.
for (int i=0; i<MAX_POSITIONS; ++i)
{
_names[i] = "";
_scores[i] = 0;
}
load();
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
// metoder för att ladda och spara high scores
//-----------------------------------------------------------------------------
public void load()
{
  try
  {
    if (Utils.hasRS(STORE_NAME))
    {
      // The store always holds exactly one record. save recreates the store before adding it, so
      // it receives ID 1.
      RecordStore rs = RecordStore.openRecordStore(STORE_NAME, false);
      try
      {
        ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(1));
        DataInputStream dis = new DataInputStream(bais);
        // The record layout is ten pairs, each a UTF name followed by an int score, in rank order.
        for (int i=0; i<MAX_POSITIONS; ++i)
        {
          _names[i] = dis.readUTF();
          _scores[i] = dis.readInt();
        }
      }
      finally
      {
        // The store is closed even if reading fails. The outer catch only logs the error.
        rs.closeRecordStore();
      }
    }
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }
}
//-----------------------------------------------------------------------------
public void save()
{
  try
  {
    try
    {
      // The whole store is deleted and recreated, so the single new record gets ID 1, the ID load
      // reads.
      if (Utils.hasRS(STORE_NAME))
      {
        RecordStore.deleteRecordStore(STORE_NAME);
      }
    }
    catch (RecordStoreException e)
    {
      e.printStackTrace();
    }
    RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
    try
    {
      // 200 is only an initial buffer capacity; the stream grows as needed.
      ByteArrayOutputStream baos = new ByteArrayOutputStream(200);
      DataOutputStream dos = new DataOutputStream(baos);
      for (int i=0; i<MAX_POSITIONS; ++i)
      {
        dos.writeUTF(_names[i]);
        dos.writeInt(_scores[i]);
      }
      rs.addRecord(baos.toByteArray(), 0, baos.size());
    }
    finally
    {
      rs.closeRecordStore();
    }
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }
}
//-----------------------------------------------------------------------------
// metoder för att lägga till en speler
//-----------------------------------------------------------------------------
public boolean tryAddPlayer(int iScore)
{
boolean added = false;
_iActiveIndex = -1;
// The score must be strictly greater than the last entry. With a lowest score of 500, a score of
// 500 is rejected and 501 is accepted.
if (iScore > _scores[MAX_POSITIONS - 1])
{
 _iActiveScore = iScore;
 InputName.getInstance()._message = "\u4f60\u7684\u6210\u7ee9\u662f " + iScore;
 GameManager.getInstance().setScene(InputName.getInstance());
 added = true;
}
return added;
}
//-----------------------------------------------------------------------------
// sätta in den nya poängresultaten namnet
//-----------------------------------------------------------------------------
public void addPlayer(String sName)
{
  // find position to insert score
  for (int i=0; i<MAX_POSITIONS; ++i)
  {
    // Inserts before the first strictly lower score, so existing equal scores stay ahead. Scores
    // 900, 700, 700, 500 with a new 700 give index 3.
    if (_iActiveScore > _scores[i])
    {
      _iActiveIndex = i;
      break;
    }
  }
  // move scores
  for (int i=MAX_POSITIONS-1; i>_iActiveIndex; --i)
  {
    _names[i] = _names[i - 1];
    _scores[i] = _scores[i - 1];
  }
  // insert new score
  _names[_iActiveIndex] = sName;
  _scores[_iActiveIndex] = _iActiveScore;
  // Saves before switching scenes so the new entry is persisted before the table is shown.
  save();
  GameManager.getInstance().setScene(getInstance());
}
//-----------------------------------------------------------------------------
public void onDeactivation()
{
// Clearing here means the highlight appears only on the visit right after a name is entered.
_iActiveScore = 0;
_iActiveIndex = -1;
}
//-----------------------------------------------------------------------------
// SceneImpl.cmd handler
//-----------------------------------------------------------------------------
public void onPressedCmd1()
{
MainMenu instance = MainMenu.getInstance();
instance.setStartMenuIndex(3);
GameManager.getInstance().setScene(instance);
}
//-----------------------------------------------------------------------------
// screen rendering
//-----------------------------------------------------------------------------
public void render(Graphics g, Rect rcRepaint)
{
try
{
// fill ....
int top = 0;
while(top < DATA.SCR_BOTTOM)
{
 IMG_DATA.IMG_PANEL_BODY.draw(g, 0, top, 0, 0, rcRepaint);
 top += IMG_DATA.IMG_PANEL_BODY.getHeight();
}
// border
 IMG_DATA.IMG_PANEL_BORDER.draw(g, 0, 162, 0, 0, rcRepaint);

// title
IMG_DATA.IMG_TEXT_HIGHSCORES.draw(g, DATA.SCR_W2, 5, 1, 0, rcRepaint);
IMG_DATA.IMG_TEXT_MENU.draw(g, 3 , DATA.SCR_BOTTOM - 2, 8, 0, rcRepaint);

 g.setFont(DATA.fntSmallBold);

for (int i=0; i<MAX_POSITIONS; ++i)
{
// beräkna platsen att dra
 top = 15 + (i * FH);
// poäng och namn
 String score = "" + _scores[i];
 String name =  _names[i];
 int scoreX = DATA.SCR_RIGHT - 6;
// draw
 int color = (i == _iActiveIndex ? 0xffff00 : 0xd0d0d0);

Utils.resetClip(g);
 Utils.drawText("" + (i + 1) , g, 20, top, 2, color);
 Utils.drawText(name , g, 25, top, 0, color);
 Utils.drawText(score , g, scoreX, top, 2, color);
 // A separator is drawn under each row, 2 pixels above the next row's top.
 IMG_DATA.IMG_LINE.draw(g, DATA.SCR_W2, top + FH - 2, 9, 0, rcRepaint);
}
Utils.drawCmdL("MENU", g);
}
catch (Exception e)
{
e.printStackTrace();
}
}
//-----------------------------------------------------------------------------
}
