/*
 * A lazily built MIDI player for one sound resource. play readies the player through use on first
 * need and restarts it from time 0, and everything is skipped while the global sound flag is off.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * One MIDI sound from a resource. Failures are printed and the game goes on without it.
 */
public class Snd
{
/**
 * Sound on or off for the whole game: the * key and the menu's first entry toggle it.
 */
public static boolean _bSoundOn = true;
private final String _sName;
private Player _player = null;
//-----------------------------------------------------------------------------
public Snd(String sName)
{
_sName = sName;
}
//-----------------------------------------------------------------------------
/**
 * Readies the player: create, realize, prefetch.
 */
public void use()
{
  try
  {
    if (_player == null)
    {
      // Once _player is set it is never rebuilt, even if realize or prefetch then fails.
      _player = Manager.createPlayer(getClass().getResourceAsStream(_sName), "audio/midi");
      _player.realize();
      _player.prefetch();
    }
  }
  catch (Exception e)
  {
    e.printStackTrace();
  }
}
//-----------------------------------------------------------------------------
/**
 * Starts the sound from the beginning, readying it first if needed. Does nothing while sound is
 * off.
 */
public void play()
{
  if (_bSoundOn)
  {
    use();
    try
    {
      // Stopping first makes a sound that is already playing start over. If use left _player null,
      // the NullPointerException lands in the catch below.
      _player.stop();
      _player.setMediaTime(0);
      _player.start();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
//-----------------------------------------------------------------------------
}
