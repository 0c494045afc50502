/*
 * Binds each configured risk category to one row. Title, icon and info text are looked up as
 * marketing-material strings through keys built from the category name. A category with a risk
 * scale shows a seek bar whose bounds come from the scale and whose progress is the matching
 * ScoreObject score, clamped into those bounds. A category without a scale shows a plain
 * description instead. getLabel parses a resolved material as a DiscountJsonFormatter to get the
 * min and max labels, and tapping the info icon opens a DiscountDialog with the row's title and
 * the category's info string.
 */
package com.talvario.drivewell.features.discount.ui.details

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.DiscountAboutItemBinding
import com.talvario.drivewell.features.discount.data.model.DiscountConfig
import com.talvario.drivewell.features.discount.data.model.DiscountJsonFormatter
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.discount.ui.common.DiscountDialog
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class DiscountCategoryAdapter(
    val mActivity: DwApp,
    private val riskCategory: List<DiscountConfig.DiscountRiskCategoryConfig>,
    private val scoreObject: ScoreObject
) :
    RecyclerView.Adapter<DiscountCategoryAdapter.CategoryViewHolder>() {


    /**
     * onBindViewHolder indexes riskCategory by position, and getItemCount reads the size from
     * the same list.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The position always lies below getItemCount, which reads the size of this same list.
        val risk = riskCategory[position]
        risk.let {
            // When the name is null, this bind sets no title and no icon.
            it.name?.let {
                holder.binding.discountAboutEventName.text =
                    getCategoryTitle(it)
                holder.binding.discountAboutEventName.typeface = Typeface.DEFAULT_BOLD
                // Names outside the five known categories get the default icon.
                holder.binding.discountAboutEventImg.setImageResource(getCategoryIcon(it))
            }

            it.riskScale?.let { riskScale ->
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.visibility = View.VISIBLE
                holder.binding.discountAboutScoreSeekBar.seekbarImg.visibility = View.VISIBLE
                holder.binding.discountAboutScoreSeekBar.description.visibility = View.GONE
                holder.binding.divider.visibility = View.VISIBLE
                // Resets the type to 1 because a recycled holder may have been switched to 0 for
                // missing data.
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mSeekerType = 1
                // Index 0 of the range is the minimum and index 1 is the maximum. A null range
                // falls back to 0 and 100.
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMin =
                    riskScale.range?.get(0)?.toFloat() ?: 0f
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMax =
                    riskScale.range?.get(1)?.toFloat() ?: 100f

                // Label index 0 goes with the minimum end and index 1 with the maximum end.
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.minLabel =
                    getLabel(riskScale.label, 0)
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.maxLabel =
                    getLabel(riskScale.label, 1)

                // This is null when the name is null, when the name is not one of the five known
                // categories, or when the matching ScoreObject field is null.
                val categoryScore = it.name?.let { it1 -> getCategoryScore(it1)?.toFloat() }
                categoryScore?.let { score ->
                    when {
                        // The branches are checked in order. With a range of 0 to 100, a score of
                        // 120 is clamped to 100, 50 is shown as is, and -1 skips the first branch
                        // and lands in the no-data branch. With a range of -10 to 100, a score of
                        // -20 is clamped to -10, so negative scores count as missing only when the
                        // minimum is not negative.
                        score < holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMin &&
                            (score >= 0f || holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMin < 0f) -> {
                            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mProgress =
                                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMin
                        }

                        score > holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMax -> {
                            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mProgress =
                                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mMax
                        }

                        score < 0f -> {
                            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.noDataLabel = DiscountUtils.INSTANCE.getMarketingMaterialString(
                                "DISCOUNT_NO_DATA", mActivity.getString(R.string.no_data_available), mActivity
                            )
                            // Uses the same type-0 setting as the null-score case below.
                            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mSeekerType = 0
                        }

                        else -> {
                            holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mProgress =
                                score
                        }
                    }
                }
                // A score that cannot be found gets the same no-data label and type as a negative
                // score.
                if (categoryScore == null) {
                    holder.binding.discountAboutScoreSeekBar.cmtSeekbar.noDataLabel = DiscountUtils.INSTANCE.getMarketingMaterialString(
                        "DISCOUNT_NO_DATA", mActivity.getString(R.string.no_data_available), mActivity
                    )
                    holder.binding.discountAboutScoreSeekBar.cmtSeekbar.mSeekerType = 0

                }
            } ?: kotlin.run {
                // With no risk scale, the seek bar and its image are hidden and the row shows a
                // description instead.
                holder.binding.discountAboutScoreSeekBar.cmtSeekbar.visibility = View.GONE
                holder.binding.discountAboutScoreSeekBar.seekbarImg.visibility = View.GONE
                // The description string itself is the marketing-material key. A null description
                // sets the text to null.
                holder.binding.discountAboutScoreSeekBar.description.text =   it.description?.let { it1 -> getCategoryDescription(it1) }
                holder.binding.discountAboutScoreSeekBar.description.visibility = View.VISIBLE
                holder.binding.divider.visibility = View.GONE
            }


            // Setting the listener on every bind replaces the one left over from the row's
            // previous category.
            holder.binding.infoIcon.setOnClickListener {
                risk.name?.let { it1 ->
                    DiscountDialog.newInstance(holder.binding.discountAboutEventName.text as String, getCategoryInfo(it1), AppAnalyticsScreenDw.ABOUT_DISCOUNT, it1).show(
                        mActivity.supportFragmentManager, "DiscountDialog")
                }
            }
        }
    }

     override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val binding: DiscountAboutItemBinding =
            DiscountAboutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // New holders start as seek-bar type 1, the same type that each scaled bind sets again.
        binding.discountAboutScoreSeekBar.cmtSeekbar.mSeekerType = 1
        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(val  binding: DiscountAboutItemBinding ) : RecyclerView.ViewHolder(binding.root)


    /**
     * Resolves rawOrKey through the marketing-materials manager and parses the text as JSON. A
     * result with exactly two labels returns labels[i], so i=1 gives the second label, while one
     * or three labels give null. A missing result, null or empty labels, or a parse exception also
     * returns null, and the exception is logged first.
     */
    fun getLabel(rawOrKey: String?, i: Int): String? {
         val materialsManager: MarketingMaterialsManager? = MarketingMaterialsManager.get(mActivity);
        /**
         * A new Gson instance is created on every call, and this runs twice per scaled row.
         */
        val gson = Gson()
        val jsonArray = materialsManager?.resolve(rawOrKey)
        try {
            val labelArray = object : TypeToken<DiscountJsonFormatter>() {}.type
             // If the manager or the resolved material is null, fromJson receives null and returns
             // null, so the method goes to the null return.
             val mBreakPoint: DiscountJsonFormatter? = gson.fromJson(jsonArray?.getText(), labelArray);
            if (mBreakPoint == null || mBreakPoint.labels == null || mBreakPoint.labels.isEmpty()) return null;
                return if (mBreakPoint.labels.size === 2) mBreakPoint.labels[i]
                else null
        } catch (e: Exception) {
            CLog.e(
                "DiscountCategoryAdapter",
                 "Unable to parse the key: $rawOrKey from server content"
            )
            return null;
        }
    }

    override fun getItemCount(): Int {
        // There is one row for each configured risk category.
        return riskCategory.size
    }


    /**
     * Uses the same five category names as getCategoryScore.
     */
    private fun getCategoryIcon(category: String): Int {
        when (category) {
            "acceleration" -> {
                return R.drawable.accelrate_ic
            }

            "braking" -> {
                return R.drawable.brake_ic
            }

            "cornering" -> {
                return R.drawable.cornering_ic
            }

            "speeding" -> {
                return R.drawable.speeding_ic
            }

            "distraction" -> {
                return R.drawable.distraction_ic
            }

            else -> {
                return R.drawable.ic_disc_default
            }
        }
    }

    /**
     * For example, "braking" builds the key DISCOUNT_RISK_BRAKING_TITLE, with an empty fallback.
     * Locale.ROOT keeps the uppercasing independent of the device locale.
     */
    private fun getCategoryTitle(category: String): String {
        return DiscountUtils.INSTANCE.getMarketingMaterialString(
            "DISCOUNT_RISK_" + category.uppercase(
                Locale.ROOT
            ) + "_TITLE", "", mActivity)
    }

    /**
     * Builds the key with the _INFO suffix. Its result is the body text of the info dialog.
     */
    private fun getCategoryInfo(category: String): String {
        return DiscountUtils.INSTANCE.getMarketingMaterialString(
            "DISCOUNT_RISK_" + category.uppercase(
                Locale.ROOT ) + "_INFO", "", mActivity
        )
    }

    /**
     * Unlike the title and info lookups, this uses the raw string as the key with no prefix or
     * suffix.
     */
    private fun getCategoryDescription(category: String): String {
        return DiscountUtils.INSTANCE.getMarketingMaterialString(category, "", mActivity)
    }

    /**
     * Maps each category to its ScoreObject field: cornering reads turn, braking reads brake and
     * acceleration reads accel. Any other name gives null, which the row shows as no data.
     */
    private fun getCategoryScore(category: String): Double? {
        when (category) {
            "acceleration" -> {
                return scoreObject.accel
            }

            "braking" -> {
                return scoreObject.brake
            }

            "cornering" -> {
                return scoreObject.turn
            }

            "distraction" -> {
                return scoreObject.distraction
            }

            "speeding" -> {
                return scoreObject.speeding
            }

            else -> {
                return null
            }
        }
    }
}
