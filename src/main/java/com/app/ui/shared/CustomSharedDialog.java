/*
 * The setters must run before the dialog's view is built, because onCreateView reads mTitle and
 * mImagePath, while mContent and mUrl are read only at the tap. Either button dismisses the
 * dialog.
 */
package com.app.ui.shared;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.app.ThisAppApplication;
import com.hlzy.chicken.R;

/**
 * Shares the title, content and link through Android's share sheet.
 */
public class CustomSharedDialog extends DialogFragment implements View.OnClickListener {
    private String mTitle;
    private String mContent;
    private String mImagePath;
    private String mUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_shared_dialog, container, false);
        ((TextView) view.findViewById(R.id.share_title_id)).setText(mTitle);
        ThisAppApplication.loadImage(mImagePath, (ImageView) view.findViewById(R.id.share_img_id));
        view.findViewById(R.id.share_id).setOnClickListener(this);
        view.findViewById(R.id.share_cancel_id).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_id) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, mTitle);
            // With content, the text is the content, a space, then the link, so Hi and u give Hi
            // u; without content, only the link is sent.
            intent.putExtra(Intent.EXTRA_TEXT, (mContent == null ? "" : mContent + " ") + mUrl);
            // The title doubles as the chooser heading.
            startActivity(Intent.createChooser(intent, mTitle));
        }
        // Runs for the cancel button too, and after the share intent when there is one.
        dismiss();
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setmImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
