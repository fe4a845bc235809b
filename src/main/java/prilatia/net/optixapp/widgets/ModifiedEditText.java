package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Random;

/*
 * Modified implementation of EditText to control the onCreateInputConnection() method to detect
 * if the user used the delete key to remove text. When onCreateInputConnection() is called, the
 * EditText will return a modified InputConnection, which applies a key event and then sends it on,
 * so key listeners see it as well.
 */
public class ModifiedEditText extends AppCompatEditText {
    private Random random = new Random();

    public ModifiedEditText(Context context) {
        super(context);
    }

    public ModifiedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModifiedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is dispatched to the normal key handling before the IME can use it to close the
        // keyboard. Returning false leaves the IME its default handling too.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dispatchKeyEvent(event);
            return false;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A soft keyboard's delete (a negative device id) was applied by the input connection.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getDeviceId() < 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setRandomBackgroundColor() {
        int red = random.nextInt(256);
        int green = random.nextInt(256);
        int blue = random.nextInt(256);

        int randomColor = Color.rgb(red, green, blue);

        setBackgroundColor(randomColor);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every input connection is wrapped, so IME key events and deletes go through the override
        // below.
        connection = new ModifiedInputConnection(connection, true);

        return connection;
    }

    private class ModifiedInputConnection extends InputConnectionWrapper {

        public ModifiedInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // The key listener applies a key's down event at once, then the wrapped connection
            // sends the event on, so the view's key listeners see it too; onKeyDown does not
            // apply a soft keyboard's delete again. getKeyListener is null for a non-editable
            // field and would throw here.
            KeyListener listener = ModifiedEditText.this.getKeyListener();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                listener.onKeyDown(ModifiedEditText.this, ModifiedEditText.this.getText(), event.getKeyCode(), event);
            }

            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean result = true;
            // A single-character backspace from the IME becomes DEL down/up key events so key
            // listeners can detect it. The up event is only sent if the down event returns true.
            // Other deletions pass straight through.
            if (beforeLength == 1 && afterLength == 0) {
                result = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                result = super.deleteSurroundingText(beforeLength, afterLength);
            }

            return result;
        }
    }
}
