/*
 * Binds one OtherProduct to a card layout and sends card clicks to a BusinessOtherProductAdapter.
 * Setters and change notifications only set bits in mDirtyFlags and request a rebind, so several
 * changes before the next frame are applied in one pass. executeBindings takes the flags, reads
 * title, description, formatted price, price, vip and videoExist from the product, and turns them
 * into text and visibility updates. Clicks go through clickCallback to _internalCallbackOnClick,
 * which reads the current product and adapter at click time.
 */
package com.tm.rentedex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tm.rentedex.R;

public class ItemBusinessOtherProductBindingImpl extends ItemBusinessOtherProductBinding implements com.tm.rentedex.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no expression get fixed slots after the bound ones: image is put
    // at index 7 and order_enabled_iv at index 8 of the bindings array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.image, 7);
    sViewsWithIds.put(R.id.order_enabled_iv, 8);
  }
  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView cardView;
  @NonNull
  private final android.widget.ImageButton imageButton;
  @NonNull
  private final android.widget.TextView descriptionView;
  @NonNull
  private final android.widget.FrameLayout frameLayout;
  @NonNull
  private final android.widget.TextView priceView;
  @NonNull
  private final android.widget.ImageView vipImage;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener clickCallback;
  // dirty flags: 0x1 product, 0x2 adapter, 0x4 initial binding
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemBusinessOtherProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 9-slot array, indexes 0 to 8, which the private constructor then casts
    // to the view types it expects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemBusinessOtherProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed local field, slot 0, which setProduct uses for the product.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        );
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    // Each bound view's tag from the inflated layout is cleared once the view is captured in a
    // field.
    this.cardView.setTag(null);
    this.imageButton = (android.widget.ImageButton) bindings[1];
    this.imageButton.setTag(null);
    this.descriptionView = (android.widget.TextView) bindings[3];
    this.descriptionView.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[4];
    this.frameLayout.setTag(null);
    this.priceView = (android.widget.TextView) bindings[5];
    this.priceView.setTag(null);
    this.vipImage = (android.widget.ImageView) bindings[6];
    this.vipImage.setTag(null);
    this.name.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new com.tm.rentedex.generated.callback.OnClickListener(this, 1);
    // Starting at 0x4 makes the first executeBindings attach the click listener and, since the 0x5
    // mask includes 0x4, write every product view even with no product, leaving null text and the
    // optional views GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces any pending bits; 0x4 alone is enough because every view block
        // tests a mask that contains it.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set, that is, after a setter, a field change or invalidateAll and
        // before the next executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 14 is the product id and 1 the adapter id; any other id returns false so the caller knows
    // the variable is not handled here.
    if (14 == variableId) {
      setProduct((com.tm.rentedex.otherProduct.OtherProduct) variable);
    }
    else if (1 == variableId) {
      setAdapter((com.tm.rentedex.otherProduct.BusinessOtherProductAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProduct(@Nullable com.tm.rentedex.otherProduct.OtherProduct Product) {
    // Registration at local field 0 is moved from the old product to the new one before mProduct
    // is replaced, so notifications from the new product reach onFieldChange with local id 0.
    updateRegistration(0, Product);
    this.mProduct = Product;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 14 matches the id setVariable maps to product, so property listeners on the binding learn
    // which value changed.
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setAdapter(@Nullable com.tm.rentedex.otherProduct.BusinessOtherProductAdapter Adapter) {
    // Bit 0x2 appears in no mask in executeBindings, so a new adapter updates no view; the click
    // handler reads mAdapter when a click happens.
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0, registered by setProduct, can arrive here.
        return onChangeProduct((com.tm.rentedex.otherProduct.OtherProduct) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProduct(com.tm.rentedex.otherProduct.OtherProduct Product, int fieldId) {
    // field id 0 means the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true tells the caller a rebind is needed; single-property notifications fall
      // through to false and leave the views as they are.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setter that runs during this pass
      // sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean productVideoExist = false;
    java.math.BigDecimal productPrice = null;
    java.lang.String productTitle = null;
    java.lang.Boolean productVip = null;
    int frameLayoutVisibility = 0;
    int priceViewVisibility = 0;
    int vipImageVisibility = 0;
    com.tm.rentedex.otherProduct.OtherProduct product = mProduct;
    boolean productPriceNotNull = false;
    int imageButtonVisibility = 0;
    com.tm.rentedex.otherProduct.BusinessOtherProductAdapter adapter = mAdapter;
    java.lang.String productDescription = null;
    java.lang.String productPriceValueFormatted = null;
    boolean productVipUnboxed = false;
    boolean priceOrVip = false;

    // 0x5 covers a product change (0x1) and the initial binding (0x4); with a null product every
    // read below is skipped and the locals keep their null and false defaults.
    if ((dirtyFlags & 0x5L) != 0) {



        if (product != null) {
          // read product.videoExist
          productVideoExist = product.isVideoExist();
          // read product.price
          productPrice = product.getPrice();
          // read product.title
          productTitle = product.getTitle();
          // read product.vip
          productVip = product.getVip();
          // read product.description
          productDescription = product.getDescription();
          // read product.priceValueFormatted
          productPriceValueFormatted = product.getPriceValueFormatted();
        }
        if ((dirtyFlags & 0x5L) != 0) {
          if (productVideoExist) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }
        // Example: videoExist true gives VISIBLE for the image button; false gives GONE, which
        // also removes its space from the layout.
        imageButtonVisibility = ((productVideoExist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read product.price != null
        productPriceNotNull = (productPrice) != (null);
        // read product.vip
        productVipUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(productVip);
        if((dirtyFlags & 0x5L) != 0) {
          if(productPriceNotNull) {
            dirtyFlags |= 0x410L;
          }
          else {
            dirtyFlags |= 0x208L;
          }
        }
        if((dirtyFlags & 0x5L) != 0) {
          if(productVipUnboxed) {
            dirtyFlags |= 0x1000L;
          }
          else {
            dirtyFlags |= 0x800L;
          }
        }
        // Price visibility depends on the raw price, not the formatted text, so a non-null price
        // with null formatted text leaves the view visible but empty.
        priceViewVisibility = ((productPriceNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        vipImageVisibility = ((productVipUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // the price frame is shown when there is a price or the product is VIP
      priceOrVip = productPriceNotNull || productVipUnboxed;
      if ((dirtyFlags & 0x5L) != 0) {
        if (priceOrVip) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      // Example: price null and vip true makes priceOrVip true, so the frame shows with the VIP
      // image while the price view stays GONE; price null and vip false hides the whole frame.
      frameLayoutVisibility = ((priceOrVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // The listener is attached only on the initial binding; later product changes need no new
      // listener because the callback reads mProduct at click time.
      this.cardView.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // All view writes happen together, after every value above has been computed from the same
      // product.
      this.imageButton.setVisibility(imageButtonVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, productDescription);
      this.frameLayout.setVisibility(frameLayoutVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, productPriceValueFormatted);
      this.priceView.setVisibility(priceViewVisibility);
      this.vipImage.setVisibility(vipImageVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, productTitle);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // product
    com.tm.rentedex.otherProduct.OtherProduct product = mProduct;
    // adapter
    com.tm.rentedex.otherProduct.BusinessOtherProductAdapter adapter = mAdapter;
    // adapter != null
    boolean adapterJavaLangObjectNull = false;



    // With no adapter the click is ignored; a null product is still passed on unchanged.
    adapterJavaLangObjectNull = (adapter) != (null);
    if (adapterJavaLangObjectNull) {


      adapter.onProductClick(product);
    }
  }
}
