package app.resources

import app.compose.LanguageTag
import app.compose.ResourceFile
import app.compose.StringResource
import app.utils.DefaultQualifier

/**
 * The class is a lookup by position that builds a fresh StringResource and list on every call, so
 * two calls give equal content but not the same instance. Keeping only an index per property means
 * no resource is built until it is called.
 */
class StringResourceProvider(private val index: Int):()->StringResource{
	/**
	 * There is no range check on index. Any value without its own branch falls to the final else
	 * and yields edit_habit, including negatives and values past 28. An index typo therefore
	 * returns a real but wrong string instead of failing.
	 */
	override fun invoke():StringResource = when(index){
		// Each key names the same span twice: once in the ru file and once in the base file, each
		// with its own off and len. In the base file this entry covers 49 units from 3280 through
		// 3328, and index 1 starts at 3330. In the ru file it covers 81 units from 5151 through
		// 5231, and index 1 starts at 5233. Changing one length means rechecking every offset that
		// follows it in that file.
		0->StringResource("string:create_your_habit",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=81,off=5151),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=49,off=3280),))
		1->StringResource("string:creating_habit",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=66,off=5233),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=46,off=3330),))
		2->StringResource("string:data_saved",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=62,off=5300),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=34,off=3377),))
		3->StringResource("string:data_to_transfer",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=72,off=5363),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=48,off=3412),))
		4->StringResource("string:data_transferred_descr",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=166,off=5436),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=118,off=3461),))
		5->StringResource("string:data_transferred_title",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=98,off=5603),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=70,off=3580),))
		// The offsets do not follow index order. Index 6 sits at 6239 in the ru file, after index
		// 10 at 6218, and at 4088 in the base file, after 4067. So neighbouring branches say
		// nothing about where an entry lies in the file.
		6->StringResource("string:day",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=23,off=6239),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=15,off=4088),))
		7->StringResource("string:day_in_month",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=52,off=5702),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=36,off=3651),))
		8->StringResource("string:day_in_week",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=51,off=5755),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=39,off=3688),))
		9->StringResource("string:day_short",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=21,off=5807),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=21,off=3728),))
		10->StringResource("string:days",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=20,off=6218),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=20,off=4067),))
		11->StringResource("string:days_ago",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=32,off=5829),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=20,off=3750),))
		12->StringResource("string:days_declension_a",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=33,off=5862),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=33,off=3771),))
		13->StringResource("string:days_declention_ei",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=38,off=5896),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=34,off=3805),))
		14->StringResource("string:days_in_month_a",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=51,off=5935),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=43,off=3840),))
		15->StringResource("string:days_in_month_ei",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=56,off=5987),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=44,off=3884),))
		16->StringResource("string:days_in_week_a",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=54,off=6044),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=42,off=3929),))
		17->StringResource("string:days_in_week_ei",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=55,off=6099),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=43,off=3972),))
		18->StringResource("string:days_of_completion",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=62,off=6155),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=50,off=4016),))
		19->StringResource("string:delete",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=34,off=6552),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=22,off=4289),))
		20->StringResource("string:delete_account",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=62,off=6263),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=42,off=4104),))
		21->StringResource("string:delete_assurance",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=104,off=6326),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=68,off=4147),))
		22->StringResource("string:delete_habit",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=64,off=6431),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=36,off=4216),))
		23->StringResource("string:delete_text",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=55,off=6496),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=35,off=4253),))
		24->StringResource("string:descr",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=37,off=6651),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=29,off=4356),))
		25->StringResource("string:description",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=63,off=6587),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=43,off=4312),))
		26->StringResource("string:detailed",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=40,off=6689),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=28,off=4386),))
		27->StringResource("string:developed_by",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=120,off=6815),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=80,off=4488),))
		// This is the last explicit branch. A new key added after it needs its own index here and
		// a matching companion property; otherwise its index also falls to the else.
		28->StringResource("string:developed_by_humanitools",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=84,off=6730),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=72,off=4415),))
		else->StringResource("string:edit_habit",listOf(ResourceFile(LanguageTag.of("ru"),"composeResources/humanitool.shared.generated.resources/values-ru/strings.commonMain.cvr",len=78,off=6936),ResourceFile(DefaultQualifier.base,"composeResources/humanitool.shared.generated.resources/values/strings.commonMain.cvr",len=34,off=4569),))
	}
	/**
	 * Each property wraps a fixed index, so the numbers here must match the branches in invoke.
	 * Renumbering one side without the other silently swaps strings, and any number without a
	 * branch returns edit_habit.
	 */
	companion object{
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
		/**
		 * The key for this property is not the camel-case form of its name. Search by key string,
		 * not by property name, when tracing it.
		 */
		val developedByCompany:()->StringResource=StringResourceProvider(28)
		/**
		 * Index 29 has no branch of its own. It reaches edit_habit only through the else, so
		 * adding a branch for 29 or moving edit_habit out of the else changes what this property
		 * returns.
		 */
		val editHabit:()->StringResource=StringResourceProvider(29)
	}
}
