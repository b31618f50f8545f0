/*
 * Consent dialog that cannot be closed by touching outside or pressing Back, so only its two
 * buttons dismiss it. Agreeing stores isAgree and then calls the listener's onAgree; cancelling
 * only calls cancel. Its description text gets two tappable, colored ranges, each opening
 * WebViewActivity with a title and URL read from string resources.
 */
package com.cynelin.cookbook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrovia.commonlib.utils.PrefUtils;
import com.solrovia.commonlib.widget.NoUnderlineSpan;
import com.cynelin.cookbook.web.WebViewActivity;

public class ProtocolDialog extends Dialog implements View.OnClickListener {
    public interface Listener {
        void onAgree();
        void cancel();
    }

    /**
     * Kept so intents, resources and preferences use the context the dialog was created with.
     */
    private Context hostContext;
    /**
     * May stay null. Clicks then only dismiss the dialog, and agree still stores the flag.
     */
    private Listener listener;

    private TextView protocolText;
    private Button cancelButton;
    private Button agreeButton;

    public ProtocolDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol_tips);

        setCanceledOnTouchOutside(false);

        bindViews();
        setupLinks();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击系统后退键不做任何操作
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setupLinks() {
        String content = hostContext.getResources().getString(R.string.protocol_desc6);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        // Each span opens a page and shows no underline. Its range is set by fixed character
        // offsets, not by searching the text.
        NoUnderlineSpan privacySpan = new NoUnderlineSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(hostContext, WebViewActivity.class);
                String url = hostContext.getString(R.string.privacy_protocol_url);
                intent.putExtra("title", hostContext.getString(R.string.privacy_protocol));
                intent.putExtra("url", url);
                hostContext.startActivity(intent);
            }
        };

        // Offsets 4 to 10 are end-exclusive, covering six characters (indices 4 through 9) of
        // protocol_desc6. The string must keep its link text at these positions, or the link and
        // color land on other characters. setSpan throws if the text is shorter than 10.
        builder.setSpan(privacySpan, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(R.color.color_32a6ff)),
                4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        NoUnderlineSpan manualSpan = new NoUnderlineSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(hostContext, WebViewActivity.class);
                intent.putExtra("title", hostContext.getString(R.string.user_manual));
                intent.putExtra("url", hostContext.getString(R.string.user_manual_url));
                hostContext.startActivity(intent);
            }
        };
        // The second range covers indices 11 through 16, leaving index 10 unstyled between the two
        // links.
        builder.setSpan(manualSpan, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(R.color.color_32a6ff)),
                11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView would not pass taps to the spans' onClick.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(builder);
    }

    private void bindViews() {
        protocolText = (TextView) findViewById(R.id.tv_protocol_desc);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        agreeButton = (Button) findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Either button dismisses first. The flag is written before onAgree, so the listener finds
        // agreement already stored.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_agree:
                PrefUtils.putBoolean(hostContext,"isAgree",true);

                if (listener != null) {
                    listener.onAgree();
                }
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.cancel();
                }
                break;
        }
    }
}
