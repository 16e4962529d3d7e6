/*
 * Draws a vertical index of 27 labels, A to Z and then "#", in equal slots, and turns a touch on
 * it into a jump in MainActivity's contact list. selectedIndex links the two halves:
 * dispatchTouchEvent sets it to the touched slot and invalidates the view, and onDraw colours that
 * slot blue; -1 means no slot is selected. The listener set through
 * setOnTouchingLetterChangedListener must be a MainActivity.SideBarLetterListener, because touch
 * handling casts it and works directly on its owner's hint views, adapter and list.
 */
package lanrotra.myphotophonedailer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.adapters.ContactBaseAdapter;

public class SideBar extends View {

    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public Paint paint = new Paint();
    public LetterChangeListener listener;
    public TextView hintView;
    public int selectedIndex = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division leaves spare pixels at the bottom: a 560 px tall bar gives 20 px slots,
        // so the 27 slots fill only 540 px.
        int singleHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            // Colour, typeface and size are set again on each pass because paint.reset() at the
            // end of the loop clears them. The reset also keeps the highlight from spilling onto
            // later letters.
            paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);

            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The text baseline sits at the bottom of its slot, so with 20 px slots letter 0 is
            // drawn at y 20 and letter 3 at y 80.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldIndex = selectedIndex;
        LetterChangeListener listenerTmp = listener;
        // Maps the touch to a slot: with a 540 px bar, y 100 gives 100 / 540 * 27 = 5.0, which is
        // slot 5, "F". The cast truncates toward zero, so a touch just above the top still gives
        // slot 0, while touches further out give indices that the range check below ignores.
        int letterIndex = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_UP:

                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                setBackgroundResource(R.drawable.background);
                // Work happens only when the slot changes, so moving within one letter neither
                // rescans the contacts nor posts another delayed task.
                if (oldIndex != letterIndex) {
                    if (letterIndex >= 0 && letterIndex < LETTERS.length) {
                        if (listener != null) {
                            String letter = LETTERS[letterIndex];
                            // This cast throws ClassCastException for any other implementation of
                            // LetterChangeListener.
                            MainActivity.SideBarLetterListener listener = (MainActivity.SideBarLetterListener) listenerTmp;
                            listener.owner.selectedLetter = letter;
                            listener.owner.hintArrow.setVisibility(VISIBLE);
                            listener.owner.hintText.setVisibility(View.VISIBLE);
                            listener.owner.hintText.setText(letter);
                            ContactBaseAdapter adapter = listener.owner.contactAdapter;
                            char letterChar = letter.charAt(0);
                            // Find the first contact whose name starts with the touched letter.
                            int i = 0;
                            // Scans from the top and stops at the first contact whose upper-cased
                            // name starts with the letter. Empty or null names are skipped, and if
                            // nothing matches, i becomes -1 and the list stays where it is.
                            while (true) {
                                if (i >= adapter.getCount()) {
                                    i = -1;
                                    break;
                                } else if (!TextUtils.isEmpty(adapter.contacts.get(i).name) && adapter.contacts.get(i).name.toUpperCase().charAt(0) == letterChar) {
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            if (i != -1) {
                                listener.owner.contactsList.setSelection(i);
                            }
                            // Each letter change posts a new task 2000 ms ahead, so a quick drag
                            // across several letters leaves several tasks pending.
                            new Handler().postDelayed(listener.new DelayedTask(), 2000);
                        }
                        if (hintView != null) {
                            hintView.setText(LETTERS[letterIndex]);
                            hintView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = letterIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true claims the whole gesture, so the following move and up events keep
        // arriving here.
        return true;
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener letterChangeListener) {
        this.listener = letterChangeListener;
    }

    public void setTextView(TextView mTextDialog) {
        this.hintView = mTextDialog;
    }

    /**
     * Declares no methods; dispatchTouchEvent relies on the concrete
     * MainActivity.SideBarLetterListener type instead.
     */
    public interface LetterChangeListener {
    }
}
