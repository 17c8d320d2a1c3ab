/*
 * Stand-in for the RichText library (com.zzhoujay.richtext): the builder returned by
 * RichText.from(String). Only the members this app calls.
 */
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class RichTextConfig {

    private final String source;
    private LinkFixCallback linkFixCallback;
    private OnUrlClickListener onUrlClickListener;
    private Callback callback;

    RichTextConfig(String source) {
        this.source = source;
    }

    public RichTextConfig linkFix(LinkFixCallback linkFixCallback) {
        this.linkFixCallback = linkFixCallback;
        return this;
    }

    public RichTextConfig urlClick(OnUrlClickListener onUrlClickListener) {
        this.onUrlClickListener = onUrlClickListener;
        return this;
    }

    /**
     * The library ties its cache to this tag (a Context or a view); nothing is cached here.
     */
    public RichTextConfig bind(Object tag) {
        return this;
    }

    public RichTextConfig done(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void into(TextView textView) {
        Spanned html = Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        URLSpan[] urlSpans = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            LinkHolder holder = new LinkHolder(urlSpan.getURL());
            if (linkFixCallback != null) {
                linkFixCallback.fix(holder);
            }
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            text.removeSpan(urlSpan);
            text.setSpan(new LinkSpan(holder, onUrlClickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        if (urlSpans.length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (callback != null) {
            callback.done(true);
        }
    }

    /**
     * A link that asks the OnUrlClickListener first and opens the URL itself when it returns false.
     */
    private static class LinkSpan extends URLSpan {
        private final LinkHolder holder;
        private final OnUrlClickListener listener;

        LinkSpan(LinkHolder holder, OnUrlClickListener listener) {
            super(holder.getUrl());
            this.holder = holder;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null && listener.urlClicked(getURL())) {
                return;
            }
            super.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (holder.getColor() != 0) {
                ds.setColor(holder.getColor());
            }
        }
    }
}
