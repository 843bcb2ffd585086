package com.pelmebex.common.ui.activity

import android.content.res.Configuration
import android.os.Bundle
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelmebex.common.base.BasePresenter
import com.pelmebex.common.ui.widget.BaseMvpView
import com.pelmebex.common.utils.SharedPreferencesHelper
import java.lang.reflect.ParameterizedType

/**
 * Activity with an MVP view, a presenter and the data binding of getLayoutId() as content. The
 * presenter gets the view attached, and both observe this activity's lifecycle.
 *
 * mvpView (also view), presenter and binding can be read as properties or through their getters.
 */
abstract class MvpBaseActivity<V : BaseMvpView?, P : BasePresenter<V>?, B : ViewDataBinding?> : AppCompatActivity() {

    companion object {
        /**
         * The colour mode this process runs in: when following the system it is the system's
         * mode, else the saved "isLight" choice (light by default). It is read once per process,
         * so a changed choice takes effect after a restart.
         */
        @JvmStatic
        var isLight = true

        /** The process that read it (a restart runs in a new one). */
        private var colorModeProcess: Int? = null
    }

    private var mMvpView: V? = null
    private var mPresenter: P? = null
    private var mBinding: B? = null

    @Suppress("UNCHECKED_CAST")
    val mvpView: V
        @JvmName("mvpView") get() = mMvpView as V

    @Suppress("UNCHECKED_CAST")
    val view: V
        @JvmName("view") get() = mMvpView as V

    @Suppress("UNCHECKED_CAST")
    val presenter: P
        @JvmName("presenter") get() = mPresenter as P

    @Suppress("UNCHECKED_CAST")
    val binding: B
        @JvmName("binding") get() = mBinding as B

    fun getMvpView(): V = mvpView

    fun getView(): V = mvpView

    fun getPresenter(): P = presenter

    fun getBinding(): B = binding

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs for the first activity in each process; later activities reuse isLight.
        if (colorModeProcess != Process.myPid()) {
            colorModeProcess = Process.myPid()
            val sp = SharedPreferencesHelper.getInstance(this)
            // With "openFollowSys" set, night mode in the current configuration means dark.
            isLight = if (sp.getBoolean("openFollowSys", false)) {
                resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
            } else {
                sp.getBoolean("isLight", true)
            }
        }
        // isLight is set before super.onCreate, so anything created there already sees the value.
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        mBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId()) as B
        mMvpView = createView()
        mPresenter = createPresenter()
        // The view is created before the presenter attaches to it. A null presenter or view throws
        // here.
        mPresenter!!.attachView(mMvpView)
        lifecycle.addObserver(mMvpView!!)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
    }

    /**
     * By default the view class named by the subclass is built with its one-argument constructor
     * taking this activity, or with its no-argument constructor.
     */
    @Suppress("UNCHECKED_CAST")
    open fun createView(): V? {
        val cls = typeArgument(0)
        // A one-argument constructor accepting this activity wins. Otherwise the no-argument one
        // is used, and a missing one throws.
        val constructor = cls.constructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(this)
        }
        return (constructor?.newInstance(this) ?: cls.getDeclaredConstructor().newInstance()) as V
    }

    /**
     * By default the presenter class named by the subclass is built with its no-argument
     * constructor.
     */
    @Suppress("UNCHECKED_CAST")
    open fun createPresenter(): P? {
        return typeArgument(1).getDeclaredConstructor().newInstance() as P
    }

    /**
     * The index-th type argument the concrete activity gives this class.
     */
    private fun typeArgument(index: Int): Class<*> {
        var cls: Class<*> = javaClass
        // Walks up to the first superclass written with type arguments, and index counts that
        // class's arguments. With no such superclass the walk passes Object and throws.
        while (cls.genericSuperclass !is ParameterizedType) {
            cls = cls.superclass
        }
        val argument = (cls.genericSuperclass as ParameterizedType).actualTypeArguments[index]
        // An argument like Foo<T> gives its raw class. A bare type variable fails the cast.
        return (if (argument is ParameterizedType) argument.rawType else argument) as Class<*>
    }
}
