/*
 * Binds VipPrivilege rows into ItemVipRightsBinding views. The setViewBinding overloads either
 * inflate or wrap the binding. For each row, show loads the icon with Coil into iv, sets the title
 * and shows or hides the VIP tag.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.Coil
import coil.request.ImageRequest
import com.obtario.reader.gpen.databinding.ItemVipRightsBinding
import com.obtario.reader.gpen.mvvm.model.bean.VipPrivilege
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class VipRightsAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemVipRightsBinding, VipPrivilege>(context) {
    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemVipRightsBinding {
        return ItemVipRightsBinding.inflate(inflater, parent, attachToRoot)
    }

    override fun setViewBinding(view: View): ItemVipRightsBinding {
        return ItemVipRightsBinding.bind(view)
    }

    override fun show(binding: ItemVipRightsBinding, data: VipPrivilege, position: Int) {
        binding.run {
            // The Coil request is only enqueued and returns at once, and the image lands in iv
            // when loading finishes.
            Coil.imageLoader(iv.context)
                .enqueue(ImageRequest.Builder(iv.context).data(data.icon).target(iv).build())
            tv.text = data.title
            // Both branches set visibility explicitly, so a recycled row never keeps the tag of an
            // earlier item.
            ivSvipTag.visibility = if (data.showVipTag) View.VISIBLE else View.GONE
        }


    }
}
