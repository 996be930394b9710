package com;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.videogo.videoeditor.photovideomaker.R;

/**
 * A small popup with rounded corners in the builder's colour that tells the user the file is
 * saved; a tap on it or outside it closes it.
 */
public class PopupDialog extends Dialog {

    public PopupDialog(Context context, Builder builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(builder.cornerRadius * density);
        background.setColor(ContextCompat.getColor(context, builder.colorResId));
        TextView text = new TextView(context);
        text.setText(R.string.complete_msg);
        text.setTextColor(Color.WHITE);
        text.setPadding((int) (24 * density), (int) (24 * density), (int) (24 * density), (int) (24 * density));
        text.setBackground(background);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        public final Context context;
        public float cornerRadius;
        public int colorResId;
        public Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Hears the popup; it has no events of its own yet.
         */
        public interface Listener {
        }
    }
}
