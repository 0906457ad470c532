/*
 * Binds slip entries to thumbnail rows, drawing any entry whose imgPath equals add as the add
 * button instead of a picture. Row taps go to the item listener and delete taps go to the child
 * listener, both with the row's current position. Either listener may be unset, in which case the
 * tap does nothing.
 */
package com.garvorix.max_library.adapter

import android.graphics.BitmapFactory
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garvorix.max_library.R
import com.garvorix.max_library.bank_receipt.BankOcrReciptBean

/**
 * Thumbnails of the collected bank slips; the entry whose path is "add" is the button that adds one.
 * The selected slip is framed; its delete mark goes to the child listener.
 */
class BankOcrItemAdapter(private val data: ArrayList<BankOcrReciptBean>) :
    RecyclerView.Adapter<BankOcrItemAdapter.Holder>() {
    private var itemListener: OnItemclickListener<BankOcrReciptBean>? = null
    private var childListener: OnItemclickChildListener<BankOcrReciptBean>? = null

    fun setOnClickItemListener(listener: OnItemclickListener<BankOcrReciptBean>) {
        itemListener = listener
    }

    fun setOnClickItemChildListener(listener: OnItemclickChildListener<BankOcrReciptBean>) {
        childListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bank_ocr, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        // The comparison is exact, so only the literal path add makes a button row, and every
        // other path is decoded as an image file.
        val isAdd = item.imgPath == "add"
        holder.add.visibility = if (isAdd) View.VISIBLE else View.GONE
        holder.delete.visibility = if (isAdd) View.GONE else View.VISIBLE
        // Passing null on the add row clears any picture a recycled holder still shows.
        holder.img.setImageBitmap(if (isAdd) null else BitmapFactory.decodeFile(item.imgPath))
        // The background is set on every bind, selected or not, because reused holders would
        // otherwise keep their last colour.
        holder.itemView.setBackgroundResource(if (item.isSelect) R.color.garvorix_title_blue else R.color.garvorix_page)
        // adapterPosition is read at tap time rather than bind time, so it follows later moves;
        // while the row is being removed it is RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { itemListener?.onItemclickListener(holder.adapterPosition, item) }
        holder.delete.setOnClickListener { childListener?.onItemclickListener(it, holder.adapterPosition, item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.iv_img)
        val add: TextView = view.findViewById(R.id.tv_add)
        val delete: ImageView = view.findViewById(R.id.iv_delete)
    }
}
