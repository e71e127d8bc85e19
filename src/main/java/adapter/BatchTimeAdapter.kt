/*
 * Lists batch times, each row showing the formatted time and a picture for the part of the day,
 * plus a delete icon that reports the row position to the listener. updateList sorts the new list
 * in place by its "HH:mm" time string before redrawing, so rows always appear in clock order.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.TimeUtils
import app.ui.binding.ItemBatchTimeBinding
import com.bumptech.glide.Glide
import com.symedor.notificationinbox.R
import com.symedor.notificationinbox.datalayers.model.BatchNotificationTimeModel
import interfaces.OnItemClickListener
import java.text.SimpleDateFormat
import java.util.Locale

open class BatchTimeAdapter(
    private var listTime: ArrayList<BatchNotificationTimeModel>,
    val context: Context,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<BatchTimeAdapter.BatchTimeViewHolder>() {
    class BatchTimeViewHolder(val binding: ItemBatchTimeBinding):RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: BatchTimeViewHolder, position: Int) {

        val time = listTime[position]
        holder.binding.batchTime.text = TimeUtils.formatTime(time.milliSeconds)
        /**
         * The picture is chosen from the hour field, while the label comes from milliSeconds, so
         * the two must agree. Hours 4–11 give morning, 12–16 noon and 17–20 evening. Everything
         * else, 21–23 and 0–3, gives night; for example, hour 21 is night.
         */
        if (time.hour in 4 until 12) {
            Glide.with(context).load(R.drawable.ic_morning)
                .into(holder.binding.batchTimeImage)
        } else if (time.hour in 12 until 17) {
            Glide.with(context).load(R.drawable.ic_noon)
                .into(holder.binding.batchTimeImage)
        } else if (time.hour in 17 until 21) {
            Glide.with(context).load(R.drawable.ic_evening)
                .into(holder.binding.batchTimeImage)
        } else {
            Glide.with(context).load(R.drawable.ic_night)
                .into(holder.binding.batchTimeImage)
        }


        holder.binding.deleteBatchTimeIcon.setOnClickListener {
            listener.onItemClick(position)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchTimeViewHolder {
        val view = ItemBatchTimeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return BatchTimeViewHolder(view)
    }

    open fun updateList(newList: ArrayList<BatchNotificationTimeModel>) {
        listTime = newList
        // Sorting mutates the caller's list, because it is held by reference. Both strings parse
        // onto the same base day, so "09:30" sorts before "18:05". A string that does not parse
        // throws ParseException.
        listTime.sortWith(Comparator { lhs, rhs ->
            val lhsDate = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(lhs.time)
            lhsDate!!.compareTo(SimpleDateFormat("HH:mm", Locale.getDefault()).parse(rhs.time))
        })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listTime.size
    }

}
