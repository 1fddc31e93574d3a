/*
 * Holder whose root view is the bare ImageView, exposed for binding.
 */
package com.garvonia.closer.moduleSendWink.adapter.holder

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class CarouselHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
