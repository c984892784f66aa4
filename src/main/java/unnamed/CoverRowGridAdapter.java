/*
 * Shows products three per row in two alternating layouts built in code. Even rows put a large
 * cover on the left with two small images stacked on the right; odd rows mirror that and put the
 * row's third product on the cover. getCount computes the number of rows and stores it in
 * rowCount, which getView later uses to find the last, possibly short, row. Views get fixed IDs 0
 * to 7, are looked up once into a holder kept as the row's tag, and each tap opens its product
 * through a listener that reads context. Image URLs are a product's picture URL plus a size suffix
 * chosen from the screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.google.chinese.ly.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CoverRowGridAdapter extends BaseAdapter {
    /**
     * Left package-private because the click listeners read it and cast it to TaoBaoActivity.
     */
    Context context;
    private List<AppTaobaoProduct> products;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    private int screenWidth;
    /**
     * These match position % 2 in getItemViewType and getView: 0 gives a cover-left row, 1 a
     * cover-right row.
     */
    private final int coverLeftType = 0;
    private final int coverRightType = 1;

    /**
     * Pixel sizes taken from the screen width. The large image is two thirds of it and the small
     * one a third, so two stacked small images are as tall as the cover. With a width of 480,
     * large is 320 and small 160; with 481 both stay the same because screenWidth / 3 rounds down.
     */
    private int largeImageSize;
    private int smallImageSize;
    private int itemsPerRow = 3;
    /**
     * Set by getCount and read by getView; it stays 0 until getCount has run.
     */
    private int rowCount;
    /**
     * Five dp converted to pixels, used only for the title's padding.
     */
    private int padding;

    /**
     * Appended to a product's picture URL to request a square image, for example _200x200.jpg for
     * the large image on a medium-density screen.
     */
    private String largeImageSuffix;
    private String smallImageSuffix;

    //  on hdpi exactly 240 320x320 160x160
    //  on mdpi exactly 160 200x200 100x100
    //  on ldpi excatly 120 160x160 80x80
    private int largeImagePixels;
    private int smallImagePixels;

    /**
     * Reads the screen width and density once, so the sizes and suffixes are fixed for the
     * adapter's life.
     */
    public CoverRowGridAdapter(Context c, List<AppTaobaoProduct> products) {
        this.inflater = LayoutInflater.from(c);
        this.imageLoader = ImageLoaderHelper.getImageLoader(c);
        this.products = products;
        this.screenWidth = Utils.getWidth(c);
        this.context = c;
        this.largeImageSize = (screenWidth / 3) * 2;
        this.smallImageSize = (screenWidth / 3) * 1;

        this.padding = Utils.dip2px(c, 5);

        // Low density asks for 160 and 80, medium for 200 and 100; high, extra-high and every
        // other density value fall to 320 and 160.
        switch (Utils.getDensityDpi(c)) {
            case DisplayMetrics.DENSITY_LOW:
                largeImagePixels = 160;
                smallImagePixels = 80;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                largeImagePixels = 200;
                smallImagePixels = 100;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                largeImagePixels = 320;
                smallImagePixels = 160;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                largeImagePixels = 320;
                smallImagePixels = 160;
                break;
            default:
                largeImagePixels = 320;
                smallImagePixels = 160;
        }

        // Both suffixes follow the pattern _NxN.jpg; on a low-density screen they are _160x160.jpg
        // and _80x80.jpg.
        largeImageSuffix ="_" + largeImagePixels + "x" + largeImagePixels + ".jpg";
        smallImageSuffix ="_" + smallImagePixels + "x" + smallImagePixels + ".jpg";


    }

    /**
     * Builds a cover-left row: a horizontal row as tall as largeImageSize. It holds a square cover
     * area with the title laid over its bottom edge, then a column one third of the screen wide
     * with two small squares. The IDs set here are the ones getView passes to findViewById.
     */
    private View buildCoverLeftRow(Context context) {

        // This is the main (horizontal) LinearLayout
        // which contains our contents.
        LinearLayout mainLayout = new LinearLayout(context);

        // Full width, height of the large image.
        AbsListView.LayoutParams mainLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, largeImageSize);
        // The row is the direct child of the AdapterView, so it gets AbsListView.LayoutParams. The
        // inner views use plain ViewGroup.LayoutParams, which their LinearLayout or RelativeLayout
        // parent converts when they are added.
        mainLayout.setLayoutParams(mainLayoutParams);

        // Orientation is horizontal.
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 2 px padding in top of each row.
        mainLayout.setPadding(0, 2, 0, 0);
        // center the items.
        mainLayout.setGravity(Gravity.CENTER);

        // This is the layout that contains the two pictures on the right side
        LinearLayout downLayout = new LinearLayout(context);

        // One third wide and as tall as the row; its two small images of smallImageSize each
        // together equal largeImageSize when the width divides by three.
        ViewGroup.LayoutParams downLayoutParams = new ViewGroup.LayoutParams(smallImageSize, largeImageSize);
        downLayout.setLayoutParams(downLayoutParams);

        // Orientation is vertical.
        downLayout.setOrientation(LinearLayout.VERTICAL);
        // Setup the padding.
        downLayout.setPadding(5, 0, 5, 0);

        // The view IDs set below (0 to 3) are used by getView() to find the views again.
        RelativeLayout upItemLayout = new RelativeLayout(context);
        // Square cover area; the cover ImageView fills it.
        ViewGroup.LayoutParams upitemParams = new ViewGroup.LayoutParams(largeImageSize, largeImageSize);
        upItemLayout.setLayoutParams(upitemParams);
        // These paddings are raw pixels, unlike the padding field, which is converted from dp.
        upItemLayout.setPadding(5, 0, 0, 0);


        ImageView coverImage = new ImageView(context);

        // ID 0 is the cover; getView finds it with findViewById(0).
        coverImage.setId(0);
        ViewGroup.LayoutParams ivParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        coverImage.setLayoutParams(ivParams);
        coverImage.setImageResource(R.drawable.default_image);

        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverImage.setBackgroundColor(Color.WHITE);

        //add a Textview to show the coverImage name
        TextView tv = new TextView(context);
        // ID 3 is the title strip.
        tv.setId(3);
        tv.setTextSize(-1);
        tv.setBackgroundColor(context.getResources().getColor(R.color.black_translucent));
        tv.setSingleLine(true);
        // A single line ending in an ellipsis keeps a long title from growing the strip over the
        // cover.
        tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

        // Full width, only as tall as its text, pinned to the bottom of the cover area.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tv.setLayoutParams(layoutParams);
        tv.setPadding(padding, padding, padding, padding);

        // The title is added after the cover so it is drawn on top of it.
        upItemLayout.addView(coverImage);
        upItemLayout.addView(tv);

        //add the two items to small frames
        ViewGroup.LayoutParams smallframe = new ViewGroup.LayoutParams(smallImageSize, smallImageSize);

        // Both small images share the smallframe params, so they are the same square size.
        ImageView upperImage = new ImageView(context);
        upperImage.setLayoutParams(smallframe);
        upperImage.setImageResource(R.drawable.default_image);
        // IDs 1 and 2 are the upper and lower small images of this layout.
        upperImage.setId(1);
        upperImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        upperImage.setBackgroundColor(Color.WHITE);
        ImageView lowerImage = new ImageView(context);
        lowerImage.setLayoutParams(smallframe);
        lowerImage.setImageResource(R.drawable.default_image);
        lowerImage.setId(2);
        lowerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        lowerImage.setBackgroundColor(Color.WHITE);
        downLayout.addView(upperImage);
        downLayout.addView(lowerImage);

        // Large item on the left, small column on the right.
        mainLayout.addView(upItemLayout);
        mainLayout.addView(downLayout);


        return mainLayout;
    }

    /**
     * Mirror of buildCoverLeftRow with the small column first. Uses IDs 4 (cover), 5 and 6 (small
     * images) and 7 (title), which getView looks up.
     */
    private View buildCoverRightRow(Context context) {

        // Same as above
        LinearLayout mainLayout = new LinearLayout(context);
        // Same outer row as the cover-left one; only the order of the two children and some
        // paddings differ.
        AbsListView.LayoutParams mainLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, largeImageSize);
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setPadding(0, 2, 0, 0);
        mainLayout.setGravity(Gravity.CENTER);

        // Same as above.
        LinearLayout downLayout = new LinearLayout(context);
        ViewGroup.LayoutParams downLayoutParams = new ViewGroup.LayoutParams(smallImageSize, largeImageSize);
        downLayout.setLayoutParams(downLayoutParams);
        downLayout.setOrientation(LinearLayout.VERTICAL);
        // Here the column has padding only on its left while the cover area has it on both sides,
        // the reverse of the cover-left row.
        downLayout.setPadding(5, 0, 0, 0);

        // Same as above, with view IDs 4 to 7.
        RelativeLayout upItemLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams relativeparams = new ViewGroup.LayoutParams(largeImageSize, largeImageSize);
        upItemLayout.setLayoutParams(relativeparams);
        upItemLayout.setPadding(5, 0, 5, 0);
        // Create the cover ImageView. The ImageView's ID = 4.
        ImageView coverImage = new ImageView(context);
        coverImage.setId(4);
        // Same FILL_PARENT size as the cover in the cover-left row.
        coverImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        coverImage.setImageResource(R.drawable.default_image);
        coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverImage.setBackgroundColor(Color.WHITE);


        //add a Textview to show the coverImage name
        TextView tv = new TextView(context);
        // ID 7 is the title of this layout.
        tv.setId(7);
        tv.setTextSize(-1);
        tv.setBackgroundColor(context.getResources().getColor(R.color.black_translucent));
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tv.setLayoutParams(layoutParams);
        tv.setPadding(padding, padding, padding, padding);


        upItemLayout.addView(coverImage);
        upItemLayout.addView(tv);

        ViewGroup.LayoutParams smallframe = new ViewGroup.LayoutParams(smallImageSize, smallImageSize);
        // Create an ImageView with the right ID and add it to downLayout.
        ImageView upperImage = new ImageView(context);
        upperImage.setLayoutParams(smallframe);
        upperImage.setImageResource(R.drawable.default_image);
        // IDs 5 and 6 are the small images; getView binds the row's first and second product to
        // them.
        upperImage.setId(5);
        upperImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        upperImage.setBackgroundColor(Color.WHITE);

        // Same as above
        ImageView lowerImage = new ImageView(context);
        lowerImage.setLayoutParams(smallframe);
        lowerImage.setImageResource(R.drawable.default_image);
        lowerImage.setId(6);
        lowerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        lowerImage.setBackgroundColor(Color.WHITE);

        downLayout.addView(upperImage);
        downLayout.addView(lowerImage);

        // Small column on the left, large item on the right.
        mainLayout.addView(downLayout);
        mainLayout.addView(upItemLayout);


        return mainLayout;
    }

    /**
     * Also stores the result in rowCount for getView. With 7 products, 7 / 3 is 2 with remainder
     * 1, so there are 3 rows; with 6 there are 2; with none there are 0.
     */
    @Override
    public int getCount() {
        // Three products per row, rounded up.
        int remainder = products.size() % itemsPerRow;
        int intDivision = products.size() / itemsPerRow;
        if (remainder == 0) {
            rowCount = intDivision;
        } else {
            rowCount = intDivision + 1;
            intDivision++;
        }
        // intDivision was raised along with rowCount, so the return value equals rowCount on both
        // branches.
        return intDivision;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list hand a recycled row only to a position of the same type,
        // which keeps the holder casts in getView valid.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows alternate between the two layouts.
        return position % 2;
    }

    /**
     * Returns the row position boxed as an Integer, not a product.
     */
    @Override
    public Object getItem(int i) {
        //Ignored for now.
        return i;
    }

    @Override
    public long getItemId(int i) {
        //Ignored for now.
        return i;
    }

    /**
     * Binds row i. It builds or reuses the row for its type and takes products i*3 up to i*3+3, or
     * up to the end on the last row. It then sets visibility and click listeners for the places
     * that have a product and loads their images. getCount must have run first so that rowCount
     * marks the last row.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CoverLeftRowViewHolder coverLeftHolder = null;
        CoverRightRowViewHolder coverRightHolder = null;

        // Rows alternate between type 0 and type 1.
        int type = i % 2;

        // A new row is built for its type and its views are found once by their fixed IDs.
        if (view == null) {
            switch (type) {
                case coverLeftType:
                    view = buildCoverLeftRow(context);
                    coverLeftHolder = new CoverLeftRowViewHolder(this);
                    coverLeftHolder.coverImage = (ImageView) view.findViewById(0);
                    coverLeftHolder.imageOne = (ImageView) view.findViewById(1);
                    coverLeftHolder.imageTwo = (ImageView) view.findViewById(2);
                    coverLeftHolder.titleText = (TextView) view.findViewById(3);

                    // Save the holder on the view so it can be reused when the
                    // view is recycled.
                    view.setTag(coverLeftHolder);
                    break;
                case coverRightType:
                    view = buildCoverRightRow(context);
                    coverRightHolder = new CoverRightRowViewHolder(this);
                    // Same lookup for IDs 4 to 7; the order of these assignments does not matter.
                    coverRightHolder.imageOne = (ImageView) view.findViewById(5);
                    coverRightHolder.imageTwo = (ImageView) view.findViewById(6);
                    coverRightHolder.coverImage = (ImageView) view.findViewById(4);
                    coverRightHolder.titleText = (TextView) view.findViewById(7);
                    view.setTag(coverRightHolder);
                    break;
            }

        } else {
            // This is a view that was previously used so we retrieve its ViewHolder.
            System.out.println("type=" + type);
            switch (type) {
                case coverLeftType:
                    // The cast holds because getItemViewType gives this position the same type as
                    // the row the list recycled.
                    coverLeftHolder = (CoverLeftRowViewHolder) view.getTag();
                    break;
                case coverRightType:
                    coverRightHolder = (CoverRightRowViewHolder) view.getTag();
                    break;
            }
        }

        List<AppTaobaoProduct> subList = new ArrayList<AppTaobaoProduct>();
        // With 7 products and rowCount 3, row 0 takes products 0 to 3 and row 1 takes 3 to 6. Row
        // 2, the last, takes 6 to 7, so it holds one product.
        if (i < rowCount - 1) { // not last row
            subList = products.subList(i * itemsPerRow, i * itemsPerRow + itemsPerRow);
        } else {
            subList = products.subList(i * itemsPerRow, products.size());
        }
        switch (type) {
            case coverLeftType:
                // A last row with fewer than three products hides the places it has no product
                // for, which a recycled row would otherwise still fill with earlier products.
                if (subList.size() >= 1) {
                    AppTaobaoProduct offer1 = subList.get(0);
                    AppTaobaoProduct offer2 = subList.size() > 1 ? subList.get(1) : null;
                    AppTaobaoProduct offer3 = subList.size() > 2 ? subList.get(2) : null;
                    // In this layout the cover shows offer1 and is not hidden; imageOne and
                    // imageTwo go invisible when their product is missing.
                    coverLeftHolder.imageOne.setVisibility(offer2 == null ? View.INVISIBLE : View.VISIBLE);
                    coverLeftHolder.imageTwo.setVisibility(offer3 == null ? View.INVISIBLE : View.VISIBLE);

                    // New listeners replace those from the row's earlier use. A listener may carry
                    // a null product, but it then sits on an invisible image, which does not
                    // receive taps.
                    coverLeftHolder.coverImage.setOnClickListener(new CoverLeftRowCoverClickListener(this, offer1));
                    coverLeftHolder.imageOne.setOnClickListener(new CoverLeftRowUpperClickListener(this, offer2));
                    coverLeftHolder.imageTwo.setOnClickListener(new CoverLeftRowLowerClickListener(this, offer3));
                    // White bold title over the translucent strip, rendered through Html.fromHtml.
                    String html = "<font color='white'><b>" + offer1.getAppTitle();
                    coverLeftHolder.titleText.setText(Html.fromHtml(html));

                    // Images are requested only when SettingsPrefs.noImg is false. The cover takes
                    // the large suffix and the small images the small one, for example the picture
                    // URL plus _320x320.jpg and _160x160.jpg on a high-density screen.
                    if(!SettingsPrefs.noImg){
                    imageLoader.displayImage(offer1.getAppPicUrl() + largeImageSuffix, coverLeftHolder.coverImage, ImageLoaderHelper.displayOptions);
                    if (offer2 != null) {
                    imageLoader.displayImage(offer2.getAppPicUrl() + smallImageSuffix, coverLeftHolder.imageOne, ImageLoaderHelper.displayOptions);
                    }
                    if (offer3 != null) {
                    imageLoader.displayImage(offer3.getAppPicUrl() + smallImageSuffix, coverLeftHolder.imageTwo, ImageLoaderHelper.displayOptions);
                    }
                    System.out.println(offer1.getAppPicUrl() + largeImageSuffix);
                    System.out.println(offer2 == null ? null : offer2.getAppPicUrl() + smallImageSuffix);
                    System.out.println(offer3 == null ? null : offer3.getAppPicUrl() + smallImageSuffix);
                    }
                }
                break;
            case coverRightType:
                if (subList.size() >= 1) {
                    AppTaobaoProduct offer1 = subList.get(0);
                    AppTaobaoProduct offer2 = subList.size() > 1 ? subList.get(1) : null;
                    AppTaobaoProduct offer3 = subList.size() > 2 ? subList.get(2) : null;
                    // Here imageOne shows offer1 and is not hidden. imageTwo hides without offer2,
                    // and the cover and its title hide without offer3, so a short last row shows
                    // only the small column.
                    coverRightHolder.imageTwo.setVisibility(offer2 == null ? View.INVISIBLE : View.VISIBLE);
                    coverRightHolder.coverImage.setVisibility(offer3 == null ? View.INVISIBLE : View.VISIBLE);
                    coverRightHolder.titleText.setVisibility(offer3 == null ? View.INVISIBLE : View.VISIBLE);


                    // This row binds the first two products to the small column and the third to
                    // the cover. That is why the title below comes from offer3.
                    coverRightHolder.imageOne.setOnClickListener(new CoverRightRowUpperClickListener(this, offer1));
                    coverRightHolder.imageTwo.setOnClickListener(new CoverRightRowLowerClickListener(this, offer2));
                    coverRightHolder.coverImage.setOnClickListener(new CoverRightRowCoverClickListener(this, offer3));
                    // With no third product the title becomes empty, and the line above has
                    // already hidden it.
                    String html = "<font color='white'><b>" + (offer3 == null ? "" : offer3.getAppTitle());
                    coverRightHolder.titleText.setText(Html.fromHtml(html));

                    if(!SettingsPrefs.noImg) {
                    // offer1 goes to a small image in this layout, so it takes the small suffix,
                    // while offer3 takes the large one for the cover.
                    imageLoader.displayImage(offer1.getAppPicUrl() + smallImageSuffix, coverRightHolder.imageOne, ImageLoaderHelper.displayOptions);
                    if (offer2 != null) {
                    imageLoader.displayImage(offer2.getAppPicUrl() + smallImageSuffix, coverRightHolder.imageTwo, ImageLoaderHelper.displayOptions);
                    }
                    if (offer3 != null) {
                    imageLoader.displayImage(offer3.getAppPicUrl() + largeImageSuffix, coverRightHolder.coverImage, ImageLoaderHelper.displayOptions);
                    }
                    }

                    System.out.println(offer1.getAppPicUrl() + smallImageSuffix);
                    System.out.println(offer2 == null ? null : offer2.getAppPicUrl() + smallImageSuffix);
                    System.out.println(offer3 == null ? null : offer3.getAppPicUrl() + largeImageSuffix);
                }
                break;
        }

        return view;
    }
}
