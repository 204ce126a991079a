/*
 * Adapts lesson data into one immutable value that implements ItemSingingHistory, so FbLesson and
 * SectionFromZero sources can be handled as the same type. Each interface getter returns its
 * matching constructor field unchanged. The two from factories copy the same ten values field by
 * field and call progress() once, at conversion time.
 */
package drabetia.phoenix.view.mainnew.models

import ru.sollenix.drabetia.domain.firebase.FbLesson
import ru.sollenix.drabetia.domain.firebase.ItemSingingHistory
import ru.sollenix.drabetia.domain.firebase.SectionFromZero

data class SingingHistory(
	val _itemGuid: String?,
	val _header: String?,
	val _description: String?,
	val _preview: String?,
	val _localPhotoLink: String?,
	val _itemSingingLastModified: Long?,
	val _progress: Int,
	val _isFirst: Boolean,
	val _isLast: Boolean,
	val _itemSingingHistoryType: ItemSingingHistory.ItemSingingHistoryType?
) : ItemSingingHistory {

	override fun getItemGuid() = _itemGuid
	override fun getHeader() = _header
	override fun getDescription() = _description
	override fun getPreview() = _preview
	override fun getLocalPhotoLink() = _localPhotoLink
	override fun getItemSingingLastModified() = _itemSingingLastModified
	/**
	 * Progress and the two position flags are the only non-null values here; every other getter
	 * may return null.
	 */
	override fun progress() = _progress
	override fun isFirst() = _isFirst
	override fun isLast() = _isLast
	override fun getItemSingingHistoryType() = _itemSingingHistoryType

	companion object {
		/**
		 * The result is a snapshot, so later changes to the lesson are not seen through this
		 * object.
		 */
		fun from(lesson: FbLesson) = SingingHistory(
			lesson.itemGuid,
			lesson.header,
			lesson.description,
			lesson.preview,
			lesson.localPhotoLink,
			lesson.itemSingingLastModified,
			lesson.progress(),
			lesson.isFirst,
			lesson.isLast,
			lesson.itemSingingHistoryType
		)

		fun from(lesson: SectionFromZero) = SingingHistory(
			lesson.itemGuid,
			lesson.header,
			lesson.description,
			lesson.preview,
			lesson.localPhotoLink,
			lesson.itemSingingLastModified,
			lesson.progress(),
			lesson.isFirst,
			lesson.isLast,
			lesson.itemSingingHistoryType
		)
	}
}
