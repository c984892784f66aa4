package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 自果列表布局 使用列表适配器装配的布局控件，可以选择使用或不使用的分隔线 直到所有的数据显示完毕
 * 
 * 这里没有使用列表视图类，即不有显示最近使用的子元素，而是窗口视图
 * 
 * <p>
 * 该容器主要实现以下功能：
 * <ul>
 * <li>a. 显示多个内容视图;</li>
 * <li>b. 视图点击行为;</li>
 * <li>c. 视图分割线绘制;</li>
 * </ul>
 * 
 */
public class LinearLayoutForListView extends LinearLayout {
	private Adapter adapter; //列表适配器
	private OnClickListener itemClickListener = null;

	private int dividerHeight = 0; // 分割条高度，像素为单位
	private int dividerColor; //分割条颜色
	private Drawable dividerDrawable; //分割线Drawable

	private Context context;

	/**
	 * 通过代码创建的列表，没有分割线特性
	 * @param context
	 */
	public LinearLayoutForListView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 包括分割条的自动获取和分割条颜色、分割条高度
	 * @param context
	 * @param attrs 布局文件属性
	 */
	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The null namespace means these attributes must be written without a prefix in the layout
		// XML. Without a nonzero dividerHeight, no divider is read.
		this.dividerHeight = attrs.getAttributeIntValue(null, "dividerHeight", 0);
		if (dividerHeight != 0) {
			int dividerId = attrs.getAttributeResourceValue(null, "divider", 0);
			String dividerStr = attrs.getAttributeValue(null, "divider");
			// A drawable resource takes precedence over a color string.
			if (dividerId != 0) {
				this.dividerDrawable = getResources().getDrawable(dividerId);
			} else if (dividerStr != null) {
				// Color.parseColor throws IllegalArgumentException on a color it cannot parse.
				this.dividerColor = Color.parseColor(dividerStr);// 将分隔线颜色从字符串@000FFF解析为整形
			}
		}
	}

	/**
	 * 结合--分割线，填充视图
	 */
	public void populateViews() {
		int count = adapter.getCount();

		for (int i = 0; i < count; i++) {
			View viewLayout = adapter.getView(i, null, null);
			// The listener is read here, so setOnItemClickListener must be called before
			// setAdapter to reach the items.
			viewLayout.setOnClickListener(this.itemClickListener);
			System.out.println(viewLayout.getWidth()+"\t"+viewLayout.getHeight());
			// Index i * 2 interleaves items with dividers: item 0 at 0, its divider at 1, item 1
			// at 2. This assumes the layout started empty. A divider also follows the last item;
			// without a divider height it is an empty view of no height, so item i stays at child
			// i * 2, where the click listeners look for it.
			this.addView(viewLayout, i * 2);// 添加布局项

			// 分隔条处理
			if (this.dividerHeight != 0) {
				ImageView splitLine = new ImageView(this.context);
				// Both a color and a drawable are set. The one not configured stays at its
				// default: color 0 or a null drawable.
				splitLine.setBackgroundColor(this.dividerColor);
				splitLine.setImageDrawable(this.dividerDrawable);
				splitLine.setMaxHeight(this.dividerHeight);
				splitLine.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, this.dividerHeight));

				this.addView(splitLine, i * 2 + 1);
			} else {
				this.addView(new View(this.context), i * 2 + 1, new LayoutParams(LayoutParams.FILL_PARENT, 0));
			}
		}
		Log.v("countTAG", count + "");
	}

	/**
	 * 设置列表子元素点击事件
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(final OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * 设置列表适配器，触发填充子元素视图
	 * @param adapter
	 */
	public void setAdapter(Adapter adapter) {
		// Items are appended on every call, not replaced.
		this.adapter = adapter;
		this.populateViews();
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public OnClickListener getOnItemClickListener() {
		return itemClickListener;
	}
}
