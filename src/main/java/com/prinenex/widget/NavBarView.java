/*
 * Custom title bar that inflates a fixed layout into itself. It then applies XML attributes for
 * the left icon and text, the centre title, two more icons, the right text, colours and a bottom
 * line. Clicks on the left block, the right block and the two icons pass through onClick to a
 * single TitleBarAction set by setTitleBarAction. The constructor pushes the bar down by
 * getStatusBarHeight, which tries vendor notch queries by reflection before falling back to the
 * system status_bar_height dimension. The setIv and setTv setters can change icons and texts
 * later, and each checks its view for null.
 */
package com.prinenex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Method;

import titlebar.TitleBarAction;

import androidx.core.content.ContextCompat;

public class NavBarView extends FrameLayout implements View.OnClickListener {

    public NavBarView(Context context) {
        this(context, null);
    }

    public NavBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // With attachToRoot true, the layout's views become children of this bar and this bar is
        // returned, so the lookups below search inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        titleBarLayout = rootView.findViewById(R.id.cl_title_bar);
        leftLayout = rootView.findViewById(R.id.ll_left);
        leftIcon = rootView.findViewById(R.id.iv_left);
        leftText = rootView.findViewById(R.id.tv_left);

        titleText = rootView.findViewById(R.id.tv_title);

        rightLayout = rootView.findViewById(R.id.ll_right);
        toLeftIcon = rootView.findViewById(R.id.iv_to_left);
        toRightIcon = rootView.findViewById(R.id.iv_to_right);
        rightText = rootView.findViewById(R.id.tv_right);

        lineView = rootView.findViewById(R.id.view_line);

        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        toLeftIcon.setOnClickListener(this);
        toRightIcon.setOnClickListener(this);
        // Attributes are read only after the views are found, because the setters called below
        // write into those views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavBarView);

        // The default of true keeps the left icon shown; only an explicit false hides it.
        boolean mIvLeftVisible = typedArray.getBoolean(R.styleable.NavBarView_iv_left_visible, true);
        if (!mIvLeftVisible && leftIcon != null) {
            leftIcon.setVisibility(GONE);
        }
        // An id of 0 means the attribute is absent, so the layout's own image stays.
        int mIvLeftIconId = typedArray.getResourceId(R.styleable.NavBarView_iv_left_icon, 0);
        if (mIvLeftIconId != 0) {
            setIvLeft(mIvLeftIconId);
        }

        String mLeftTitle = typedArray.getString(R.styleable.NavBarView_tv_left_title);
        if (!TextUtils.isEmpty(mLeftTitle)) {
            setTvLeft(mLeftTitle);
        }

        String mTvTitle = typedArray.getString(R.styleable.NavBarView_tv_title);
        if (!TextUtils.isEmpty(mTvTitle)) {
            setTvTitle(mTvTitle);
        }
        // When the attribute is absent, the colour falls back to the color_words_black resource.
        // The right text below falls back to color_main_blue in the same way.
        int mTitleColor = typedArray.getColor(R.styleable.NavBarView_tv_title_color, getResources().getColor(R.color.color_words_black));
        if (titleText != null) {
            titleText.setTextColor(mTitleColor);
        }
        // A nonzero id both sets the image and makes the icon visible, through setIvToLeft and
        // setIvToRight.
        int mIvToLeftIconId = typedArray.getResourceId(R.styleable.NavBarView_iv_to_left_icon, 0);
        if (mIvToLeftIconId != 0) {
            setIvToLeft(mIvToLeftIconId);
        }
        int mIvToRightIconId = typedArray.getResourceId(R.styleable.NavBarView_iv_to_right_icon, 0);
        if (mIvToRightIconId != 0) {
            setIvToRight(mIvToRightIconId);
        }
        int mRightColor = typedArray.getColor(R.styleable.NavBarView_tv_sub_title_color, getResources().getColor(R.color.color_main_blue));
        if (rightText != null) {
            rightText.setTextColor(mRightColor);
        }
        String mRightTitle = typedArray.getString(R.styleable.NavBarView_tv_sub_title);
        if (!TextUtils.isEmpty(mRightTitle)) {
            setTvRight(mRightTitle);
        }
        // The bottom line is shown unless the attribute is explicitly false.
        boolean mLineVisible = typedArray.getBoolean(R.styleable.NavBarView_view_line_visible, true);
        if (lineView != null) {
            lineView.setVisibility(mLineVisible ? VISIBLE : GONE);
        }
        // A TypedArray cannot be read after recycle, so this call comes after every attribute has
        // been read.
        typedArray.recycle();
        //设置沉浸式
        int statusBarHeight = getStatusBarHeight();
        FrameLayout.LayoutParams params = (LayoutParams) titleBarLayout.getLayoutParams();
        if (params != null) {
            params.setMargins(0, statusBarHeight, 0, 0);
            titleBarLayout.setLayoutParams(params);
        }

    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        // ret starts false, so any reflection failure counts as "no notch".
        boolean ret = false;
        Context context = this.getContext();
        // 华为刘海屏检测
        try {
            // First vendor check: the notch helper class is loaded by name and hasNotchInScreen is
            // invoked statically. On devices without the class, the exception is logged and
            // ignored.
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } catch (Throwable e) {
        }
        // If a notch is reported, the second element of the returned size array is used as the
        // height. The array starts as {0, 0}, so a failed query yields 0.
        if (ret) {
            int[] notchSize = {0, 0};
            try {
                ClassLoader cl = getContext().getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                notchSize = (int[]) get.invoke(HwNotchSizeUtil);
            } catch (ClassNotFoundException e) {
                Log.e("test", "getNotchSize ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e("test", "getNotchSize NoSuchMethodException");
            } catch (Exception e) {
                Log.e("test", "getNotchSize Exception");
            } catch (Throwable e) {
            }
            return notchSize.length > 1 ? notchSize[1] : 0;
        } else if (getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return 80;
        } else {
            // vivo刘海屏检测
            try {
                // Third vendor check: it invokes isFeatureSupport by reflection with the flag
                // shown and reuses ret for the answer.
                ClassLoader cl = getContext().getClassLoader();
                Class FtFeature = cl.loadClass("com.util.FtFeature");
                Method get = FtFeature.getMethod("isFeatureSupport", int.class);
                ret = (boolean) get.invoke(FtFeature, 0x00000020);
            } catch (ClassNotFoundException e) {
                Log.e("test", "hasNotchInScreen ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e("test", "hasNotchInScreen NoSuchMethodException");
            } catch (Exception e) {
                Log.e("test", "hasNotchInScreen Exception");
            } catch (Throwable e) {
            }
            if (ret) {
                int mStatusBarHeight = 27;//就传一个dp值进去
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the 27 dp are scaled by the screen
                // density. For example, density 3.0 gives 81 pixels, and density 2.75 gives 74.25,
                // which the int cast cuts to 74.
                return (int) TypedValue.applyDimension(1, mStatusBarHeight, getContext().getResources().getDisplayMetrics());
            } else {
                // When no vendor check matches, the method reads the platform's status_bar_height
                // dimen by name. An id of 0 means it was not found.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    return getResources().getDimensionPixelSize(resourceId);
                }
            }
        }
        // Reached only when the status_bar_height lookup finds no resource; every other path has
        // already returned.
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Each branch compares the clicked view by identity with the stored views. Clicks do
        // nothing while no listener is set. toLeftIcon maps to onRightIconLeftClick and
        // toRightIcon to onRightIconRightClick.
        if (view == this.leftLayout) {
            if (this.titleBarListener != null) {
                this.titleBarListener.onLeftClick();
                return;
            }
        }
        if (view == this.rightLayout) {
            if (this.titleBarListener != null) {
                this.titleBarListener.onRightClick();
                return;
            }
        }
        if (view == this.toLeftIcon) {
            if (this.titleBarListener != null) {
                this.titleBarListener.onRightIconLeftClick();
                return;
            }
        }
        if (view == this.toRightIcon) {
            if (this.titleBarListener != null) {
                this.titleBarListener.onRightIconRightClick();
                return;
            }
        }
    }


    /**
     * Null until setTitleBarAction is called. A new call replaces the old value, so only one
     * listener receives clicks.
     */
    public TitleBarAction titleBarListener;
    /**
     * Found once in the constructor. The fields are public, so callers can also change these views
     * directly.
     */
    public ConstraintLayout titleBarLayout;
    public LinearLayout leftLayout;
    public ImageView leftIcon;
    public TextView leftText;
    public TextView titleText;
    public LinearLayout rightLayout;
    public ImageView toLeftIcon;
    public ImageView toRightIcon;
    public TextView rightText;
    public View lineView;

    /**
     * Only true changes anything: it makes the texts white and tints the left and toRight icons
     * white. False leaves the colours as they are, and toLeftIcon and rightText are never touched
     * here.
     */
    public void setBarIsDark(boolean isDark) {
        if (isDark) {
            titleText.setTextColor(Color.WHITE);
            leftText.setTextColor(Color.WHITE);
            leftIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
            toRightIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));

        }
    }

    /**
     * Changes only the image, so a left icon hidden through iv_left_visible stays hidden.
     */
    public void setIvLeft(int resId) {
        if (leftIcon != null) {
            leftIcon.setImageResource(resId);
        }
    }

    /**
     * Always makes the icon visible; unlike setIvToRight, it has no special case for an id of 0.
     */
    public void setIvToLeft(int resId) {
        if (toLeftIcon != null) {
            toLeftIcon.setVisibility(VISIBLE);
            toLeftIcon.setImageResource(resId);
        }
    }

    /**
     * An id of 0 hides the icon. Any other id shows it with that image.
     */
    public void setIvToRight(int resId) {
        if (toRightIcon != null) {
            if (resId == 0) {
                toRightIcon.setVisibility(GONE);
            } else {
                toRightIcon.setVisibility(VISIBLE);
                toRightIcon.setImageResource(resId);
            }
        }
    }

    public void setTvLeft(String title) {
        if (leftText != null) {
            leftText.setText(title);
        }
    }

    public void setTvRight(String title) {
        if (rightText != null) {
            rightText.setText(title);
        }
    }

    public void setTvTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Replaces any earlier listener instead of adding a second one.
     */
    public void setTitleBarAction(TitleBarAction titleBarAction) {
        this.titleBarListener = titleBarAction;
    }
}
