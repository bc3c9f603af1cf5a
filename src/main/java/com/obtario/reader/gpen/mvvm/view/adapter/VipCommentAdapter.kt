/*
 * Binds VIP comment rows, loading each commenter's avatar through Coil and filling in the name and
 * comment text.
 */
package com.obtario.reader.gpen.mvvm.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import com.obtario.reader.gpen.R
import com.obtario.reader.gpen.databinding.ItemVipCommentBinding
import com.obtario.reader.gpen.mvvm.model.bean.VipComment
import com.melvitix.tools.base.BaseRecyclerViewAdapter

class VipCommentAdapter(context: Context) :
    BaseRecyclerViewAdapter<ItemVipCommentBinding, VipComment>(context) {

    override fun setViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): ItemVipCommentBinding = ItemVipCommentBinding.inflate(inflater, parent, attachToRoot)


    override fun setViewBinding(view: View): ItemVipCommentBinding = ItemVipCommentBinding.bind(view)

    override fun show(binding: ItemVipCommentBinding, data: VipComment, position: Int) {
        val avatarView: ImageView = binding.ivAvatar
        // The app-wide Coil loader is fetched from the avatar view's context on each bind.
        val loader = Coil.imageLoader(avatarView.context)
        val builder = ImageRequest.Builder(avatarView.context).data(data.avatar).target(avatarView)
        builder.placeholder(R.mipmap.icon_placeholder)
        // The placeholder fills the avatar while the request loads. enqueue returns at once and
        // Coil sets the image when it finishes, so the text below is filled before the avatar
        // appears.
        loader.enqueue(builder.build())
        binding.tvNickName.text = data.name
        binding.tvContent.text = data.content

    }
}
