/*
 * Holds five ImageView references, one for each star of a rating row, and stores them in its
 * constructor after passing the common arguments to ViewDataBinding.
 */
package co.belrario.play.databinding;

import android.view.View;

public abstract class StarRatingBaseBinding extends androidx.databinding.ViewDataBinding {
  public final android.widget.ImageView fiveStar;
  public final android.widget.ImageView fourStar;
  public final android.widget.ImageView oneStar;
  public final android.widget.ImageView threeStar;
  public final android.widget.ImageView twoStar;
  /**
   * All five parameters share the ImageView type, so passing them out of order compiles but mixes
   * up the stars.
   */
  protected StarRatingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView fiveStar
      , android.widget.ImageView fourStar
      , android.widget.ImageView oneStar
      , android.widget.ImageView threeStar
      , android.widget.ImageView twoStar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fiveStar = fiveStar;
    this.fourStar = fourStar;
    this.oneStar = oneStar;
    this.threeStar = threeStar;
    this.twoStar = twoStar;
  }

}
