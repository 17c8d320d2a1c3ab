/*
 * Stand-in for the Zopim chat SDK's chat screen (the SDK and its chat service are not here).
 * A plain activity that shows who the chat would be for: the visitor's name and email set
 * through ZopimChat.setVisitorInfo and the session's department. It must be declared in the
 * manifest.
 */
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;

public class ZopimChatActivity extends Activity {

    private static final String EXTRA_DEPARTMENT = "department";

    public static void startActivity(Context context, ZopimChat.SessionConfig config) {
        Intent intent = new Intent(context, ZopimChatActivity.class);
        if (config != null) {
            intent.putExtra(EXTRA_DEPARTMENT, config.getDepartment());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VisitorInfo info = ZopimChat.getVisitorInfo();
        StringBuilder text = new StringBuilder("Chat (offline stand-in)");
        text.append("\nName: ").append(info == null || info.getName() == null ? "" : info.getName());
        text.append("\nEmail: ").append(info == null || info.getEmail() == null ? "" : info.getEmail());
        String department = getIntent().getStringExtra(EXTRA_DEPARTMENT);
        text.append("\nDepartment: ").append(department == null ? "" : department);
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);
    }
}
