/*
 * Overlay that shows either a loading animation or a status panel with an image, a message and a
 * button, chosen by an integer passed to setState. The constructor inflates the layout into the
 * view and starts the loading image from an asset file through ImageLoader. States 2 and 3 show
 * the retry button, whose clicks reach the OnRetryListener if one is set. States 5 and 6 hide it,
 * and state 4 hides the whole view.
 */
package com.solrovia.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.commonlib.R;
import com.solrovia.commonlib.utils.ImageLoader;

/**
 * @Description 加载提示还有断网提示
 */

public class LoadingView extends LinearLayout {
	Context context;
	View rootView;
	View stateLayout;
	View loadingLayout;
	ImageView stateImage;
	TextView tipText;
	Button actionButton;
	ImageView loadingImage;
	private OnRetryListener retryListener;
	/**
	 * Read once in initView; changing it afterwards does not change the shown image.
	 */
	String loadingGifUrl = "file:///android_asset/loading.gif";

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// Inflated with no parent and attached to this view by addView below.
		rootView = View.inflate(context, R.layout.loading_view, null);
		stateLayout = rootView.findViewById(R.id.lv_state_ayout);
		loadingLayout = rootView.findViewById(R.id.lv_loading_layout);
		stateImage = (ImageView) rootView.findViewById(R.id.lv_state);
		tipText = (TextView) rootView.findViewById(R.id.lv_tip);
		actionButton = (Button) rootView.findViewById(R.id.lv_btn);
		loadingImage = (ImageView) rootView.findViewById(R.id.loading_img);
		addView(rootView);
		// 拦截点击，避免穿透到下层视图
		rootView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		// Loaded once at construction, whatever state is set later.
		ImageLoader.getInstance().load(this.context, loadingImage,
				loadingGifUrl, true);
	}

	public void setOnRetryListener(OnRetryListener listener) {
		retryListener = listener;
	}

	public void setState(int state) {
		// Any value other than 1 to 6 leaves the view unchanged.
		switch (state) {
		case 1: // 加载中
			setVisibility(View.VISIBLE);
			// The transparent background lets the content beneath show around the animation.
			setBackgroundResource(R.color.transparent);
			loadingLayout.setVisibility(View.VISIBLE);
			// In every shown state exactly one of the two inner layouts is visible.
			stateLayout.setVisibility(View.GONE);

			break;
		case 2: // 加载失败
			setVisibility(View.VISIBLE);
			setBackgroundResource(R.color.color_fefefe);
			loadingLayout.setVisibility(View.GONE);
			stateLayout.setVisibility(View.VISIBLE);
			stateImage.setImageResource(R.drawable.common_loading_error);
			tipText.setText(R.string.common_loading_error);
			actionButton.setText(R.string.common_loading_refresh);
			actionButton.setVisibility(View.VISIBLE);
			// Each call sets a new listener that replaces the old one; it reads retryListener at
			// click time, so a listener set after this call still gets clicks.
			actionButton.setOnClickListener(new RetryClickListener());
			break;

		case 3: // 无内容
			setVisibility(View.VISIBLE);
			setBackgroundResource(R.color.color_fefefe);
			loadingLayout.setVisibility(View.GONE);
			stateLayout.setVisibility(View.VISIBLE);
			stateImage.setImageResource(R.drawable.common_loading_no_content);
			tipText.setText(R.string.common_loading_empty);
			actionButton.setText(R.string.common_loading_refresh);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setOnClickListener(new RetryClickListener());
			break;
		case 4: // 加载成功
			// Only the outer view is hidden and the inner layouts keep their visibility; every
			// shown state resets both, so the next call starts clean.
			setVisibility(View.GONE);
			break;
		case 5: // 无收藏
			setVisibility(View.VISIBLE);
			setBackgroundResource(R.color.color_fefefe);
			loadingLayout.setVisibility(View.GONE);
			stateLayout.setVisibility(View.VISIBLE);
			stateImage.setImageResource(R.drawable.common_loading_no_content);
			tipText.setText(R.string.not_collection);
			actionButton.setText(R.string.common_loading_refresh);
			// The button is hidden for an empty favorites list, so the listener set below cannot
			// fire until a later state shows the button again.
			actionButton.setVisibility(View.GONE);
			actionButton.setOnClickListener(new RetryClickListener());
			break;
		case 6: // 无历史记录
			setVisibility(View.VISIBLE);
			setBackgroundResource(R.color.color_fefefe);
			loadingLayout.setVisibility(View.GONE);
			stateLayout.setVisibility(View.VISIBLE);
			stateImage.setImageResource(R.drawable.common_loading_no_content);
			tipText.setText(R.string.not_hitory);
			actionButton.setText(R.string.common_loading_refresh);
			actionButton.setVisibility(View.GONE);
			actionButton.setOnClickListener(new RetryClickListener());
			break;
		}

	}

	private class RetryClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			// Clicks that come before setOnRetryListener is called are ignored.
			if (retryListener != null) {
				retryListener.onRetry();
			}

		}

	}

	/**
	 * Called when the user taps the retry button in states 2 and 3.
	 */
	public interface OnRetryListener {
		void onRetry();
	}
}
