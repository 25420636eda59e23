/*
 * Builds Compose Multiplatform StringResource descriptors on demand, each naming a string key and
 * listing where its Russian and default-language variants sit inside packed .cvr files. A
 * StringResourceProvider holds one integer index, and when invoked it picks the matching branch of
 * a when expression, so it acts as a lazy ()->StringResource. The companion object binds one
 * provider to each string, and callers pass these function values to the resource loader, which
 * chooses an item by its locale qualifier. The index in each companion property must agree with
 * the branch number in invoke, since nothing else links a property to its key.
 */
package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * StringResource and ResourceItem are built directly here, and their constructors belong to API
 * marked InternalResourceApi. The opt-in lets the compiler accept those calls throughout the
 * class.
 */
@OptIn(InternalResourceApi::class)
class StringResourceProvider(private val index: Int):()->StringResource{
	/**
	 * Each call builds a new StringResource and a new item list, and nothing is cached. Invoking
	 * the same provider twice therefore gives two separate objects with the same content. Indices
	 * 0 through 28 select an explicit branch. Every other value, including 29, negative numbers
	 * and anything larger, lands in the else branch and yields edit_habit.
	 */
	override fun invoke():StringResource = when(index){
		// The first argument is the lookup key, in the form string:name. The list holds two items.
		// One is qualified with LanguageQualifier("ru") and points into the values-ru file. The
		// other has an empty qualifier set, points into the values file and serves as the fallback
		// when no qualifier matches. Offset and size give a byte range inside that file. For the
		// Russian variant here that is bytes 5151 up to 5232, since 5151 + 81 = 5232; for the
		// default variant it is bytes 3280 up to 3329.
		0->StringResource("string:create_your_habit",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=81,offset=5151),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=49,offset=3280),))
		// Offsets are packed tightly. The previous Russian entry ended at 5232 and this one starts
		// at 5233. In the default file 3280 + 49 = 3329, and this entry starts at 3330. Changing
		// any size without shifting the offsets that follow would make reads overlap a neighbour
		// or stop short.
		1->StringResource("string:creating_habit",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=66,offset=5233),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=46,offset=3330),))
		2->StringResource("string:data_saved",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=62,offset=5300),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=34,offset=3377),))
		3->StringResource("string:data_to_transfer",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=72,offset=5363),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=48,offset=3412),))
		// Sizes differ per language for the same key, here 166 bytes against 118. Each item
		// therefore carries its own size, and one size cannot be derived from the other.
		4->StringResource("string:data_transferred_descr",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=166,offset=5436),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=118,offset=3461),))
		5->StringResource("string:data_transferred_title",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=98,offset=5603),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=70,offset=3580),))
		// Branch numbers follow the key order, but byte offsets do not. Here day sits at 6239 in
		// the Russian file, while days, branch 10, sits earlier at 6218; 6218 + 20 = 6238, so day
		// starts right after it. An entry's offset cannot be inferred from its position in this
		// list.
		6->StringResource("string:day",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=23,offset=6239),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=15,offset=4088),))
		7->StringResource("string:day_in_month",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=52,offset=5702),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=36,offset=3651),))
		8->StringResource("string:day_in_week",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=51,offset=5755),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=39,offset=3688),))
		9->StringResource("string:day_short",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=21,offset=5807),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=21,offset=3728),))
		10->StringResource("string:days",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=20,offset=6218),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=20,offset=4067),))
		11->StringResource("string:days_ago",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=32,offset=5829),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=20,offset=3750),))
		12->StringResource("string:days_declension_a",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=33,offset=5862),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=33,offset=3771),))
		13->StringResource("string:days_declention_ei",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=38,offset=5896),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=34,offset=3805),))
		14->StringResource("string:days_in_month_a",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=51,offset=5935),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=43,offset=3840),))
		15->StringResource("string:days_in_month_ei",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=56,offset=5987),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=44,offset=3884),))
		16->StringResource("string:days_in_week_a",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=54,offset=6044),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=42,offset=3929),))
		17->StringResource("string:days_in_week_ei",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=55,offset=6099),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=43,offset=3972),))
		18->StringResource("string:days_of_completion",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=62,offset=6155),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=50,offset=4016),))
		// The Russian range for delete starts at 6552, right after delete_text ends (6496 + 55 =
		// 6551). This is another place where branch order and file order diverge: delete comes
		// before delete_account here but after delete_text in the file.
		19->StringResource("string:delete",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=34,offset=6552),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=22,offset=4289),))
		20->StringResource("string:delete_account",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=62,offset=6263),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=42,offset=4104),))
		21->StringResource("string:delete_assurance",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=104,offset=6326),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=68,offset=4147),))
		22->StringResource("string:delete_habit",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=64,offset=6431),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=36,offset=4216),))
		23->StringResource("string:delete_text",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=55,offset=6496),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=35,offset=4253),))
		24->StringResource("string:descr",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=37,offset=6651),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=29,offset=4356),))
		25->StringResource("string:description",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=63,offset=6587),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=43,offset=4312),))
		26->StringResource("string:detailed",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=40,offset=6689),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=28,offset=4386),))
		27->StringResource("string:developed_by",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=120,offset=6815),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=80,offset=4488),))
		// The key here and the companion property bound to 28 have different names. Lookup uses
		// only the key string, so renaming the property leaves the resource it resolves unchanged.
		28->StringResource("string:developed_by_humanitools",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=84,offset=6730),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=72,offset=4415),))
		else->StringResource("string:edit_habit",listOf(ResourceItem(setOf(LanguageQualifier("ru")),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",size=78,offset=6936),ResourceItem(emptySet(),"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",size=34,offset=4569),))
	}
	/**
	 * Each property is created once, when the companion is first initialised, and holds a provider
	 * rather than a StringResource. Reading a property is therefore cheap, and the descriptor is
	 * only built when the function value is invoked.
	 */
	companion object{
		/**
		 * The number passed to each constructor is the branch of invoke it will take. Reordering
		 * these lines is harmless, but changing a number silently points the property at another
		 * string.
		 */
		val createYourHabit:()->StringResource=StringResourceProvider(0)
		val creatingHabit:()->StringResource=StringResourceProvider(1)
		val dataSaved:()->StringResource=StringResourceProvider(2)
		val dataToTransfer:()->StringResource=StringResourceProvider(3)
		val dataTransferredDescr:()->StringResource=StringResourceProvider(4)
		val dataTransferredTitle:()->StringResource=StringResourceProvider(5)
		val day:()->StringResource=StringResourceProvider(6)
		val dayInMonth:()->StringResource=StringResourceProvider(7)
		val dayInWeek:()->StringResource=StringResourceProvider(8)
		val dayShort:()->StringResource=StringResourceProvider(9)
		val days:()->StringResource=StringResourceProvider(10)
		val daysAgo:()->StringResource=StringResourceProvider(11)
		val daysDeclensionA:()->StringResource=StringResourceProvider(12)
		val daysDeclentionEi:()->StringResource=StringResourceProvider(13)
		val daysInMonthA:()->StringResource=StringResourceProvider(14)
		val daysInMonthEi:()->StringResource=StringResourceProvider(15)
		val daysInWeekA:()->StringResource=StringResourceProvider(16)
		val daysInWeekEi:()->StringResource=StringResourceProvider(17)
		val daysOfCompletion:()->StringResource=StringResourceProvider(18)
		val delete:()->StringResource=StringResourceProvider(19)
		val deleteAccount:()->StringResource=StringResourceProvider(20)
		val deleteAssurance:()->StringResource=StringResourceProvider(21)
		val deleteHabit:()->StringResource=StringResourceProvider(22)
		val deleteText:()->StringResource=StringResourceProvider(23)
		val descr:()->StringResource=StringResourceProvider(24)
		val description:()->StringResource=StringResourceProvider(25)
		val detailed:()->StringResource=StringResourceProvider(26)
		val developedBy:()->StringResource=StringResourceProvider(27)
		val developedByCompany:()->StringResource=StringResourceProvider(28)
		/**
		 * Index 29 has no branch of its own and resolves through else. A new property given index
		 * 30 without a matching branch would also return edit_habit rather than raising an error,
		 * so every new string needs its own branch placed before else.
		 */
		val editHabit:()->StringResource=StringResourceProvider(29)
	}
}
