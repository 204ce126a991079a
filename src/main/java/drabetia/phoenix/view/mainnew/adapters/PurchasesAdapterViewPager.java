/*
 * Shows purchase offers as ViewPager pages, one card per FbPurchaseInfo. instantiateItem inflates
 * a normal or promo layout and passes it to bind. bind colours the card, stores its CardView in
 * listViews at the page index, and fills the price texts from the item's SkuDetails, or keeps a
 * shimmer placeholder while those are null. Promo-locked cards enable their apply button only when
 * the typed code equals currentPromoCode. Buy and help taps go to IPurchaseAdapterListener, and
 * the CardAdapter getters expose listViews, baseElevation and defaultHeight.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.android.billingclient.api.SkuDetails;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.PromocodeHash;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.models.FbPurchaseInfo;
import drabetia.phoenix.view.mainnew.viewHolders.PurchasesViewPagerVH;

public class PurchasesAdapterViewPager extends PagerAdapter implements CardAdapter {


    /**
     * A copy made in the constructor, so adding to or removing from the caller's list later
     * changes no page.
     */
    private List<FbPurchaseInfo> list;
    private float baseElevation;
    /**
     * One slot per page, index-aligned with list: null until bind stores that page's CardView, and
     * null again after destroyItem.
     */
    private List<CardView> listViews;
    private int defaultHeight = 0;
    private Context context;
    private IPurchaseAdapterListener iPurchaseAdapterListener;
    private String priceNextMonth, priceMonth, priceYear, priceMonthNew;
    private Drawable crownDrawable,messageDrawable,cloudDrawable,rocketDrawable;
    private List<PurchasesViewPagerVH> listViewHolders;
    private int errorColor = Color.parseColor("#FD6161");
    private int defaultColor = Color.parseColor("#FFFFFF");
    /**
     * Code that a promo card must receive. It is set once in the constructor from
     * PromocodeHash.shortMd5 of the current date and trimmed, so it stays fixed while the adapter
     * lives.
     */
    private String currentPromoCode = "";

    public PurchasesAdapterViewPager(Context context, List<FbPurchaseInfo> skuDetailsList, float baseElevation,
                                     IPurchaseAdapterListener iPurchaseAdapterListener) {

        this.context = context;
        currentPromoCode = PromocodeHash.shortMd5(new Date()).trim();
        this.iPurchaseAdapterListener = iPurchaseAdapterListener;
        list = new ArrayList<>();
        list.addAll(skuDetailsList);
        listViewHolders=new ArrayList<>();
        this.baseElevation = baseElevation;
        listViews = new ArrayList<>();
        priceNextMonth = App.getInstance()
                .getResources()
                .getString(R.string.price_next_month);
        priceMonth = App.getInstance()
                .getResources()
                .getString(R.string.price_month);
        priceMonthNew = App.getInstance()
                .getResources()
                .getString(R.string.price_month_new);
        priceYear = App.getInstance()
                .getResources()
                .getString(R.string.price_year);


        // One null per item, so that listViews.set(position, ...) in bind and destroyItem never
        // goes out of range.
        for (FbPurchaseInfo adServerListObject : list) {
            listViews.add(null);
        }

        crownDrawable=context.getResources().getDrawable(R.drawable.crown_mask);
        messageDrawable=context.getResources().getDrawable(R.drawable.message_mask);
        cloudDrawable=context.getResources().getDrawable(R.drawable.cloud_mask);
        rocketDrawable=context.getResources().getDrawable(R.drawable.rocket_mask);

    }

    /**
     * Promo-locked items get item_purchase_promo and the others get item_purchase; the root is
     * tagged with the in-app id. The returned root is the page key that isViewFromObject compares
     * by identity and destroyItem removes.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        FbPurchaseInfo skuDetails = list.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);

        ViewGroup viewGroup = null;
        if (skuDetails.getPromoLocked()) {
            viewGroup = (ViewGroup) inflater.inflate(R.layout.item_purchase_promo, null, false);
        } else {
            viewGroup = (ViewGroup) inflater.inflate(R.layout.item_purchase, null, false);
        }
        viewGroup.setTag(skuDetails.getInAppId());
        container.addView(bind(skuDetails, viewGroup, position));

        return viewGroup;
    }

    /**
     * Clearing the slot makes getCardViewAt return null for a removed page.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        listViews.set(position, null);
    }

    /**
     * Matches the trimmed name exactly: MESSAGE, CLOUD and ROCKET get their drawables, and any
     * other value gets the crown. A null name throws NullPointerException at trim.
     */
    private Drawable getDrawableImg(String cornerImage) {
        switch (cornerImage.trim()){
            case "MESSAGE":return messageDrawable;
            case "CLOUD":return cloudDrawable;
            case "ROCKET":return rocketDrawable;
            default: return crownDrawable;
        }
    }

    /**
     * Fills one inflated page and returns the same root. The button is btn_apply on promo layouts
     * and btn_buy otherwise, and only promo layouts hold the code field, divider and help button
     * used in the block below.
     */
    private ViewGroup bind(FbPurchaseInfo priceInfo, ViewGroup linearLayout, int position) {

        CardView cardView = linearLayout.findViewById(R.id.card_price);
        ImageView img_preview = linearLayout.findViewById(R.id.img_preview);
        img_preview.setImageDrawable(getDrawableImg(priceInfo.getCornerImage()));

        TextView txtDescription = linearLayout.findViewById(R.id.description);
        TextView txtFull = linearLayout.findViewById(R.id.sub_txt);
        TextView txtPrice = linearLayout.findViewById(R.id.txt_price);
        ConstraintLayout miniLayout = linearLayout.findViewById(R.id.layout_content);
        ShimmerFrameLayout placeHolder = linearLayout.findViewById(R.id.place_holder);
        TextView txtSplash = linearLayout.findViewById(R.id.txt_splash);
        placeHolder.startShimmerAnimation();

        //region promo code
        MaterialButton btnBuy = linearLayout.findViewById(priceInfo.getPromoLocked() ? R.id.btn_apply : R.id.btn_buy);
        String cardColor = priceInfo.getCardColor();

        if (priceInfo.getPromoLocked()) {

            View divider = linearLayout.findViewById(com.huawei.hms.pay.R.id.divider);


            EditText edtPromoCode = linearLayout.findViewById(R.id.edt_promo_code);
            // Adds an AllCaps filter after the layout's own filters, so typed letters are upper
            // case before the comparison with currentPromoCode.
            InputFilter[] editFilters = edtPromoCode.getFilters();
            InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
            System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
            newFilters[editFilters.length] = new InputFilter.AllCaps();
            edtPromoCode.setFilters(newFilters);
            edtPromoCode.setMaxEms(4);
            edtPromoCode.setMaxLines(1);

            edtPromoCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                // Runs after each edit. With more than 3 characters, say 4, the trimmed text is
                // compared with currentPromoCode. A match enables the button with a white
                // background and keeps the text and divider in defaultColor; a mismatch disables
                // it and turns both errorColor. With 3 or fewer characters the colours reset and
                // the button is disabled with the dimmed background.
                @Override
                public void afterTextChanged(Editable editable) {
                    String code = editable.toString();
                    boolean traffic = code.length() > 3;
                    if (traffic) {

                        // An empty currentPromoCode never counts as a match.
                        boolean accessIsAllowed = !currentPromoCode.isEmpty()
                                && currentPromoCode.equals(code.trim());


                        btnBuy.setEnabled(accessIsAllowed);
                        btnBuy.setBackgroundColor(accessIsAllowed ?
                                context.getResources()
                                        .getColor(com.appodeal.ads.R.color.white) : Color.parseColor("#8Cffffff"));

                        edtPromoCode
                                .setTextColor(accessIsAllowed ? defaultColor : errorColor);
                        divider
                                .setBackgroundColor(accessIsAllowed ? defaultColor : errorColor);
                    } else {
                        divider
                                .setBackgroundColor(defaultColor);
                        edtPromoCode
                                .setTextColor(defaultColor);

                        btnBuy.setBackgroundColor(Color.parseColor("#8Cffffff"));
                        btnBuy.setEnabled(false);
                    }
                }
            });

            // Sets the starting state before any edit: existing text of at least 3 characters
            // enables the button in white.
            boolean traffic = edtPromoCode.getText() != null
                    && edtPromoCode.getText().length() >= 3;

            btnBuy.setEnabled(traffic);
            btnBuy.setBackgroundColor(traffic ?
                    context.getResources()
                            .getColor(com.appodeal.ads.R.color.white) : Color.parseColor("#8Cffffff"));


            ImageButton btnPromoCodeHelp = linearLayout.findViewById(R.id.btn_help_promo);
            btnPromoCodeHelp.setOnClickListener(view -> {
                AnalyticEvents.getInstance().sendClickEvent("click_promo_information");
                iPurchaseAdapterListener.openHelpAboutPromoCode();
            });
        }
        //endregion

        //region draw UI
        int currentColor = Color.parseColor(cardColor);
        cardView.setCardBackgroundColor(currentColor);
        btnBuy.setTextColor(currentColor);


        // A 0 base elevation is replaced by the first bound card's own elevation. Max elevation is
        // then 8 times the base, for example 2 gives 16.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(baseElevation * 8);

        listViews.set(position, cardView);


        if (defaultHeight == 0) {
            defaultHeight = (int) cardView.getScaleY();
        }

        final SkuDetails skuDetails = priceInfo.getSkuDetails();
        // With no SkuDetails the content stays hidden behind the running shimmer. The freshly
        // inflated button gets no click listener, so tapping it does nothing yet.
        if (skuDetails == null) {
            placeHolder.setVisibility(View.VISIBLE);
            miniLayout.setVisibility(View.INVISIBLE);
            placeHolder.startShimmerAnimation();
        } else {

            btnBuy.setOnClickListener(view -> {
                if (iPurchaseAdapterListener != null)
                    iPurchaseAdapterListener.onBuy(skuDetails);
            });

            placeHolder.stopShimmerAnimation();
            placeHolder.setVisibility(View.INVISIBLE);
            miniLayout.setVisibility(View.VISIBLE);

            txtPrice.setText(skuDetails.getPrice());
            // The txt_splash view is hidden only for a LIFETIME type and shown for any other.
            txtSplash.setVisibility(priceInfo.getType().trim().equals("LIFETIME")
                    ? View.INVISIBLE : View.VISIBLE);
            txtFull.setText(getFullPrice(priceInfo.getType()));
            txtDescription.setText(getDescription(priceInfo.getFreePeriod(), priceInfo.getType(), skuDetails));
            // Hidden only for a NONE free period with a MONTH type, and these two are compared
            // here without trimming.
            txtDescription.setVisibility(
                    priceInfo.getFreePeriod().equals("NONE")
                            && priceInfo.getType().equals("MONTH") ? View.INVISIBLE : View.VISIBLE);
        }
        //endregion
        return linearLayout;
    }

    private String getFullPrice(String type) {
        if (type.equals("MONTH"))
            return context.getString(R.string.month);
        else if (type.equals("YEAR"))
            return context.getString(R.string.year);
        else return "";
    }

    /**
     * The trimmed free period decides first. NONE gives the forever-access text for LIFETIME and
     * otherwise a monthly price: priceAmountMicros is divided by 1,000,000 and then by 12 in long
     * arithmetic, so 1,490,000,000 micros gives 1490 and then 124. That amount is formatted into
     * priceMonth with the currency code, as "124 USD". MONTH, WEEK and 3DAYS get their free-period
     * texts, and anything else gets an empty string.
     */
    private String getDescription(String freePeriod, String type, SkuDetails skuDetails) {
        if (freePeriod.trim().equals("NONE")) {
            if (type.trim().equals("LIFETIME"))
                return context.getString(R.string.full_access_forever);
            else {
                String monthPrice = String.valueOf(skuDetails.getPriceAmountMicros() / 1000000 / 12).replace(".", ",");
                return String.format(priceMonth, monthPrice + " " + skuDetails.getPriceCurrencyCode());
            }
        } else if (freePeriod.trim().equals("MONTH"))
            return context.getString(R.string.the_first_month_is_free);
        else if (freePeriod.trim().equals("WEEK"))
            return context.getString(R.string.the_first_week_is_free);
        else if (freePeriod.trim().equals("3DAYS"))
            return context.getString(R.string.the_first_third_days_is_free);
        else return "";
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    /**
     * Returns null past the end and for any page not currently instantiated.
     */
    @Override
    public CardView getCardViewAt(int position) {
        if (position < listViews.size())
            return listViews.get(position);
        else
            return null;
    }

    /**
     * Returns the live field, not a copy, so callers see later changes made by bind and
     * destroyItem.
     */
    @Override
    public List<CardView> getAllViewCards() {
        return listViews;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getDefaultHeight() {
        return defaultHeight;
    }
}
