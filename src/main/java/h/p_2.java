package h;

import androidx.appcompat.app.AppCompatActivity;

/** The app's AppCompat activity type. */
public class p_2 extends AppCompatActivity {
}
