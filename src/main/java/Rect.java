//-----------------------------------------------------------------------------
public class Rect
{
/**
 * Edges are in pixels, and right and bottom lie one past the rectangle, since setClip takes right
 * - left as the width.
 */
public int left;
public int top;
public int right;
public int bottom;
//-----------------------------------------------------------------------------
public Rect()
{
}
//-----------------------------------------------------------------------------
public Rect(int l, int t, int r, int b)
{
left = l;
top = t;
right = r;
bottom = b;
}
//-----------------------------------------------------------------------------
public int getHeight()
{
return bottom - top;
}
//-----------------------------------------------------------------------------
public static void intersection(Rect a, Rect b, Rect out)
{
  // Each line reads only the field it writes, so out may be a or b. (0,0,176,220) with
  // (0,100,176,300) gives (0,100,176,220); disjoint inputs give right below left and a negative
  // getHeight.
  out.left = Math.max(a.left, b.left);
  out.top = Math.max(a.top, b.top);
  out.right = Math.min(a.right, b.right);
  out.bottom = Math.min(a.bottom, b.bottom);
}
//-----------------------------------------------------------------------------
}
