/*
 * Hosts the card list. onCreateView inflates the layout, wires a LearningCardAdapter and attaches
 * the presenter, whose attach starts loading. Results arrive in showCards.
 */
package com.pelmebex.voaenglish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelmebex.voaenglish.main.base.databinding.FragmentLearningMenuBinding

class LearningMenuFragment : Fragment() {
    private var _binding: FragmentLearningMenuBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: LearningCardAdapter
    /**
     * Created once per fragment and kept when the view is recreated, so each new view attaches it
     * again and loads again.
     */
    private val presenter by lazy { LearningMenuPresenter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLearningMenuBinding.inflate(inflater, container, false)
        adapter = LearningCardAdapter(requireContext())
        binding.recycler.adapter = adapter
        presenter.attach(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.detach()
    }

    fun showLoading(show: Boolean) {
    }

    fun showCards(list: List<TabListBeanItem>) {
        adapter.submitList(list)
    }

    fun navigateToDetail(id: Int) {
    }

    fun showError(msg: String) { }
}
