// Stand-in for GlideSlider's BaseSliderView (library not served here): one page of a SliderLayout
// with its image url, Glide request options, a Bundle for the caller's data and a click listener.
package com.glide.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public abstract class BaseSliderView {

    protected Context mContext;
    private Bundle mBundle;
    private String mUrl;
    private RequestOptions mRequestOptions;
    private OnSliderClickListener mOnSliderClickListener;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setRequestOption(RequestOptions requestOptions) {
        mRequestOptions = requestOptions;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    /** The page's view, as the SliderLayout shows it. */
    public abstract View getView();

    /** Tapping the page calls the click listener with this slider; the image loads through Glide. */
    protected void bindEventAndShow(View view, ImageView target) {
        view.setOnClickListener(v -> {
            if (mOnSliderClickListener != null) {
                mOnSliderClickListener.onSliderClick(BaseSliderView.this);
            }
        });
        RequestBuilder<Drawable> request = Glide.with(mContext).load(mUrl);
        if (mRequestOptions != null) {
            request = request.apply(mRequestOptions);
        }
        request.into(target);
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
