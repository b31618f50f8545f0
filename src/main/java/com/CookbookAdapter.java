/*
 * Fills a RecyclerView with recipe rows, and on some rows it also shows a native ad inside the
 * row's container. setData and appendData fill the recipe list. loadAds fills a shared ad list
 * from two placements when their callbacks deliver. Each bind reads both lists: recipe fields go
 * into the text and image views, and bindAdView picks an ad from the row position and the current
 * ad count. Closing an ad removes it from the shared list, so later binds map positions over fewer
 * ads.
 */
package com;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrovia.commonlib.utils.AdUtils;
import com.solrovia.commonlib.utils.DisplayUtils;
import com.solrovia.commonlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yupeiwnv.fun.vv.R;

public class CookbookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Activity activity;
	private List<CookbookItem> cookbookList = new ArrayList<CookbookItem>();
	private int adInterval;
	/**
	 * Shared by the load callbacks that add ads, by binding that reads them, and by the close
	 * callback that removes them.
	 */
	private List<AdItem> adList = Collections.synchronizedList(new ArrayList<AdItem>());;

	class CookbookViewHolder extends RecyclerView.ViewHolder {
		private LinearLayout cookbookLayout;
		private ImageView coverImage;
		private TextView nameText;
		private TextView summaryText;
		private TextView collectionCountText;
		private FrameLayout adContainer;

		public CookbookViewHolder(View itemView) {
			super(itemView);
			cookbookLayout = (LinearLayout) itemView.findViewById(R.id.ll_cookbook);
			coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
			nameText = (TextView) itemView.findViewById(R.id.tv_name);
			summaryText = (TextView) itemView.findViewById(R.id.tv_sumary);
			collectionCountText = (TextView) itemView.findViewById(R.id.tv_collection_count);
			adContainer = (FrameLayout) itemView.findViewById(R.id.fl_container);
		}

		public void bind(int position) {
			final CookbookItem item = cookbookList.get(position);
			if (item == null) {
				return;
			}

			// 封面
			ImageLoader.getInstance().display(activity, coverImage, item.getTitlepic());
			// 名称
			nameText.setText(item.getTitle());

			String summaryTxt;
			if (!TextUtils.isEmpty(item.getFtitle())) {
				// A non-empty ftitle wins over smalltext, with full-width brackets swapped for
				// ASCII ones.
				summaryTxt = item.getFtitle().replace("【", "[").replace("】", "]");
			} else {
				summaryTxt = item.getSmalltext();
			}
			summaryText.setText(summaryTxt);

			// 收藏数
			int collectionCount = Integer.valueOf(item.getOnclick());
			String collectionFormat = String.format(activity.getString(R.string.collection_count), collectionCount);
			collectionCountText.setText(collectionFormat);

			// Runs on every bind, so a recycled row hides or refills its ad container for its new
			// position.
			bindAdView(position, adContainer);

			cookbookLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Navigator.openRecipe(activity, item.getId());
				}
			});
		}
	}

	public CookbookAdapter(Activity activity) {
		// Read before loadAds so the interval is set when the first rows bind. When ads are
		// disabled, loadAds returns early and the ad list stays empty, so bindAdView hides every
		// ad container.
		adInterval = AdUtils.getAdInterval(activity);
		this.activity = activity;
		loadAds();
	}

	/**
	 * Every adInterval-th row (counting from 1) shows an ad. With adInterval 5 and 2 ads: position 4
	 * gives index 1 and ad 0, position 9 gives ad 1, and position 14 gives index 3, wraps to 1 and
	 * uses ad 0. adInterval must be nonzero because the modulo divides by it.
	 */
	private void bindAdView(int position, final FrameLayout adContainer) {
		final int adCount = adList.size();
		position = position + 1;
		if (position % adInterval == 0 && adCount > 0) {
			adContainer.setVisibility(View.VISIBLE);
			// Index depends on the live ad count. With interval 5 and one ad left after a close,
			// position 10 gives index 2, which wraps to 0 and so uses ad 0.
			int index = position / adInterval;
			if (index > adCount) {
				index = index % adCount;
			}
			int adIndex = index == 0 ? 0 : index - 1;
			if (adList.size() < adIndex)
				return;
			final AdItem adItem = adList.get(adIndex);
			AdManager.getInstance().showAd(adItem.getAdKey(), adItem.getObject(), new AdShowListener() {
				@Override
				public void onAdViewReady(int position, View view) {
					if (view == null) {
						return;
					}
					// Rebinding a row can return the view that is already shown, and in that case
					// nothing changes.
					if (adContainer.getChildCount() > 0 && adContainer.getChildAt(0) == view) {
						// ad view is already attached
						return;
					}
					if (adContainer.getChildCount() > 0) {
						adContainer.removeAllViews();
					}
					// A View can have only one parent, and addView throws IllegalStateException if
					// it is still attached elsewhere. A recycled ad view is therefore detached
					// from its old container first.
					if (view.getParent() != null) {
						ViewGroup parent = (ViewGroup) view.getParent();
						parent.removeView(view);
					}
					setItemMargins(position, adContainer);
					adContainer.addView(view);
				}

				@Override
				public void onAdFailed(int code, String reason) {
					adContainer.setVisibility(View.GONE);
				}

				@Override
				public void onClick() {
				}

				@Override
				public void onClosed() {

					adContainer.setVisibility(View.GONE);
					// Removes the ad from the pool, so later binds in this adapter no longer show
					// it.
					adList.remove(adItem);

				}
			});
		} else {
			adContainer.setVisibility(View.GONE);
		}
	}

	private void setItemMargins(int position, View view) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		// When the listener reports position 4, the side margins are dropped. Any other position
		// gets 13 dp on each side, which matches the width loadAds requests.
		if (position == 4) {
			layoutParams.leftMargin = 0;
			layoutParams.rightMargin = 0;
		} else {
			layoutParams.leftMargin = DisplayUtils.dp2px(activity, 13);
			layoutParams.rightMargin = layoutParams.leftMargin;
		}
		view.setLayoutParams(layoutParams);
	}

	@Override
	public int getItemCount() {
		return cookbookList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CookbookViewHolder viewHolder = (CookbookViewHolder) holder;
		viewHolder.bind(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_more_cookbook, parent, false);
		return new CookbookViewHolder(view);
	}

	public void setData(List<CookbookItem> cookbooks) {
		// Null or empty input keeps the current rows and only triggers a rebind.
		if (cookbooks == null || cookbooks.size() == 0) {
			notifyDataSetChanged();
			return;
		}
		cookbookList.clear();
		notifyDataSetChanged();
		cookbookList.addAll(cookbooks);
		notifyDataSetChanged();
	}

	public void appendData(List<CookbookItem> cookbooks) {
		if (cookbooks == null || cookbooks.size() == 0) {
			return;
		}
		cookbookList.addAll(cookbooks);
		notifyDataSetChanged();
	}

	/**
	 * 加载广告
	 */
	public void loadAds() {
		if (!AdUtils.isAdEnabled(activity)) {
			return;
		}
		// Width is the screen width minus two 13 dp margins, the space an ad gets inside a
		// margined container.
		int adWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(13 * 2);

		AdManager.getInstance().loadAd(activity, "listNative", adWidth, 2, new AdLoadListener() {
			@Override
			public void onAdFailed(int code, String reason) {

			}

			@Override
			public void onAdLoaded(List<Object> adList) {
				// Each delivered object is wrapped with its placement key so bindAdView can pass
				// the key back to showAd. notifyDataSetChanged then rebinds the visible rows so
				// they can pick up the new ads.
				if (adList == null) {
					return;
				}
				for (int i = 0; i < adList.size(); i++) {
					AdItem adItem = new AdItem();
					adItem.setAdKey("listNative");
					adItem.setObject(adList.get(i));
					CookbookAdapter.this.adList.add(adItem);
				}
				notifyDataSetChanged();
			}

			@Override
			public void onClick() {

			}

			@Override
			public void onClosed() {

			}
		});

		// The second placement appends to the same list. Ad order therefore follows whichever
		// callback arrives first.
		AdManager.getInstance().loadAd(activity, "ztListNative", adWidth, 2, new AdLoadListener() {
			@Override
			public void onAdFailed(int code, String reason) {

			}

			@Override
			public void onAdLoaded(List<Object> adList) {
				if (adList == null) {
					return;
				}
				for (int i = 0; i < adList.size(); i++) {
					AdItem adItem = new AdItem();
					adItem.setAdKey("ztListNative");
					adItem.setObject(adList.get(i));
					CookbookAdapter.this.adList.add(adItem);
				}
				notifyDataSetChanged();
			}

			@Override
			public void onClick() {

			}

			@Override
			public void onClosed() {

			}
		});
	}

	public void releaseAds() {
		// Releases both placements loaded in loadAds. The adapter's own ad list is left untouched.
		AdManager.getInstance().releaseAd("ztListNative");
		AdManager.getInstance().releaseAd("listNative");
	}
}
