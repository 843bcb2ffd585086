package com.valtalia.base.frame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.valtalia.base.frame.mosby.MvpBasePresenter;
import com.valtalia.base.frame.mosby.delegate.MvpView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment with an MVP view, a presenter and a data binding of getLayoutId(). The view and the
 * presenter are made in onCreate (the presenter gets the view attached) and the binding in
 * onCreateView. Subclasses that want lifecycle callbacks on the view or presenter register them.
 */
public abstract class MvpBindingFragment<V extends MvpView, P extends MvpBasePresenter<V>, B extends ViewDataBinding>
        extends Fragment {

    private V mvpView;
    private P presenter;
    private B binding;

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpView = createView();
        presenter = createPresenter();
        // The presenter sees the view only once it is attached. onDestroy detaches it again.
        presenter.attachView(mvpView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, getView on the presenter returns null for anything still holding it.
        presenter.detachView();
    }

    /**
     * By default the view class named by the subclass is built with its one-argument constructor
     * taking this fragment, or with its no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public V createView() {
        return (V) newInstance(typeArgument(getClass(), 0), this);
    }

    /**
     * By default the presenter class named by the subclass is built with its no-argument
     * constructor.
     */
    @SuppressWarnings("unchecked")
    public P createPresenter() {
        return (P) newInstance(typeArgument(getClass(), 1), null);
    }

    public V getMvpView() {
        return mvpView;
    }

    public P getPresenter() {
        return presenter;
    }

    public B getBinding() {
        return binding;
    }

    /**
     * The index-th type argument of the nearest parameterised superclass, i.e. the one the concrete
     * fragment declares.
     */
    static Class<?> typeArgument(Class<?> cls, int index) {
        Type type = cls.getGenericSuperclass();
        // The first parameterised superclass found wins, so a raw subclass of a concrete fragment
        // still resolves its parent's type arguments.
        while (!(type instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
        // An argument such as List<String> is reduced to its raw class. A type variable would fail
        // the cast below with a ClassCastException.
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        return (Class<?>) argument;
    }

    static Object newInstance(Class<?> cls, Object owner) {
        try {
            if (owner != null) {
                for (Constructor<?> constructor : cls.getConstructors()) {
                    Class<?>[] parameters = constructor.getParameterTypes();
                    // isInstance accepts any parameter type the owner can be assigned to, such as
                    // Fragment. The first matching public constructor is used.
                    if (parameters.length == 1 && parameters[0].isInstance(owner)) {
                        return constructor.newInstance(owner);
                    }
                }
            }
            // With no owner, or no matching one-argument constructor, the class must have a
            // no-argument constructor.
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an unchecked exception, so onCreate fails at once rather
            // than leaving a null view or presenter.
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }
}
