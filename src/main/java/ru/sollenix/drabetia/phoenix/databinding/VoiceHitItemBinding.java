/*
 * Base binding for the voice_hit_item layout. It exposes four of the layout's views as final
 * public fields, holds the bound VoiceHitsModel, and provides static inflate and bind factories. A
 * subclass supplies setVoiceHitItem and the actual binding logic. Each overload without a
 * component argument passes DataBindingUtil's default component to its sibling. Inflation goes
 * through ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind, both with this
 * layout's id, and each casts the result to this type.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.phoenix.R;

public  abstract class VoiceHitItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout card;
    @NonNull
    public final AppCompatImageView ivCourseFromScratch;
    @NonNull
    public final AppCompatImageView ivPro;
    @NonNull
    public final TextView tvResult;
    @Bindable
    protected VoiceHitsModel mVoiceHitItem;
    /**
     * _localFieldCount is the number of observable fields the binding tracks. The views arrive
     * already cast, in the order card, ivCourseFromScratch, ivPro, tvResult.
     */
    protected VoiceHitItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout card
        , AppCompatImageView ivCourseFromScratch
        , AppCompatImageView ivPro
        , TextView tvResult
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.ivCourseFromScratch = ivCourseFromScratch;
        this.ivPro = ivPro;
        this.tvResult = tvResult;
    }
    /**
     * The implementation stores the model, marks it dirty and schedules a rebind, so the text
     * updates on the next binding pass rather than at once.
     */
    public abstract void setVoiceHitItem(@Nullable VoiceHitsModel VoiceHitItem);
    @Nullable
    public VoiceHitsModel getVoiceHitItem() {
        return mVoiceHitItem;
    }
    @NonNull
    public static VoiceHitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VoiceHitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding created for it. The cast
        // assumes the layout maps to this binding class. With attachToRoot true the view is also
        // added to root.
        return (VoiceHitItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_hit_item, root, attachToRoot, component);
    }
    @NonNull
    public static VoiceHitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VoiceHitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the new view is not attached and its layout params are not resolved
        // against any container.
        return (VoiceHitItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.voice_hit_item, null, false, component);
    }
    public static VoiceHitItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VoiceHitItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an view that is already inflated instead of inflating a new one. The cast relies
        // on the view coming from voice_hit_item.
        return (VoiceHitItemBinding)bind(component, view, ru.sollenix.drabetia.phoenix.R.layout.voice_hit_item);
    }
}
