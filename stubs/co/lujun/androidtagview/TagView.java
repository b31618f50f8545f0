// Stand-in for TagView of the androidtagview library (co.lujun:androidtagview),
// which is not served here.
package co.lujun.androidtagview;

/** Holds the listener type of the tag chips. */
public class TagView {

    /** Chip callbacks; the position is the tag's index. */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
