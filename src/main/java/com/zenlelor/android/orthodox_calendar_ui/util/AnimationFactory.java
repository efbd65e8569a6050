/*
 * Builds each of six shared animations on first request and caches it. Two fades are loaded from
 * platform resources, and four slides move a view one parent width sideways over 400 ms with an
 * accelerating interpolator. Each getter returns the same instance on every call, so all users
 * share its state. The fades need App.context to be available on their first use.
 */
package com.zenlelor.android.orthodox_calendar_ui.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import app.calendar.model.App;

public class AnimationFactory {
  private static Animation slideInLeft;
  private static Animation slideInRight;
  private static Animation slideOutLeft;
  private static Animation slideOutRight;
  private static Animation fadeIn;
  private static Animation fadeOut;
  /**
   * The time in milliseconds for the slides. It is read when each slide is first built, so a later
   * change does not affect slides already cached.
   */
  private static int duration = 400;

  public static Animation getFadeIn() {
    if (fadeIn == null) {
      fadeIn = AnimationUtils.loadAnimation(App.context, android.R.anim.fade_in);
    }

    return fadeIn;
  }

  public static Animation getFadeOut() {
    if (fadeOut == null) {
      fadeOut = AnimationUtils.loadAnimation(App.context, android.R.anim.fade_out);
    }

    return fadeOut;
  }

  public static Animation getSlideInLeft() {
    if (slideInLeft == null) {
      initSlideInLeft();
    }

    return slideInLeft;
  }

  private static void initSlideInLeft() {
    // X runs from -1 parent width (fully off the left edge) to 0, its resting place; Y stays at 0.
    slideInLeft = new TranslateAnimation(
      Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

    slideInLeft.setDuration(duration);
    slideInLeft.setInterpolator(new AccelerateInterpolator());
  }

  public static Animation getSlideInRight() {
    if (slideInRight == null) {
      initSlideInRight();
    }

    return slideInRight;
  }

  private static void initSlideInRight() {
    // X runs from +1 parent width (off the right edge) to 0.
    slideInRight = new TranslateAnimation(
      Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

    slideInRight.setDuration(duration);
    slideInRight.setInterpolator(new AccelerateInterpolator());
  }

  public static Animation getSlideOutLeft() {
    if (slideOutLeft == null) {
      initSlideOutLeft();
    }

    return slideOutLeft;
  }

  private static void initSlideOutLeft() {
    // X runs from 0 to -1 parent width, so the view leaves across the left edge.
    slideOutLeft = new TranslateAnimation(
      Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

    slideOutLeft.setDuration(duration);
    slideOutLeft.setInterpolator(new AccelerateInterpolator());
  }

  public static Animation getSlideOutRight() {
    if (slideOutRight == null) {
      initSlideOutRight();
    }

    return slideOutRight;
  }

  private static void initSlideOutRight() {
    // X runs from 0 to +1 parent width, so the view leaves across the right edge.
    slideOutRight = new TranslateAnimation(
      Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

    slideOutRight.setDuration(duration);
    slideOutRight.setInterpolator(new AccelerateInterpolator());
  }
}
