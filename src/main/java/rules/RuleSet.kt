/*
 * Declares a fixed table of ApiErrorException entries. Each entry pairs a CarProductPartUiState
 * name, a list of names or, in the last entry, a pattern with an ordered array of
 * LifecycleCollectCoroutine checks, and some entries add an AdditionalRule.
 * LifecycleCollectCoroutine is the interface that MustReturnRule implements with description,
 * explain and matches. Every array starts with a MarketPriceSimilar member: usual in every entry
 * except the exclusive-name entry, which uses exclusive. The list is built once, when the
 * companion object initializes.
 */
package rules

import rulebase.BaseRuleSet

/**
 * The class is abstract and has no members beyond its companion, so the table is reachable without
 * any RuleSet instance.
 */
abstract class RuleSet : BaseRuleSet() {
    /**
     * Entries follow a few shapes. The counted entries use LoadingItemViewHolder(1), (2), (3) or
     * its no-argument form, and the bounded ones place it between MyCarsAllFragment.leading and
     * trailing. Entries with handled in their name end with ClickHandler.instance. The checked
     * entries insert CarProductPartViewModel.instance or ContactType.instance right after
     * MarketPriceSimilar.usual.
     */
    companion object {
        @JvmField
        val rules: List<ApiErrorException> = listOf(
            ApiErrorException(
                CarProductPartUiState.oneParameterName,
                arrayOf<LifecycleCollectCoroutine>(MarketPriceSimilar.usual, LoadingItemViewHolder(1))
            ),
            ApiErrorException(
                CarProductPartUiState.twoParameterName,
                arrayOf<LifecycleCollectCoroutine>(MarketPriceSimilar.usual, LoadingItemViewHolder(2)),
                AdditionalRule.forTwoParameterName
            ),
            ApiErrorException(
                CarProductPartUiState.boundedTwoParameterName,
                arrayOf<LifecycleCollectCoroutine>(
                    MarketPriceSimilar.usual,
                    MyCarsAllFragment.leading,
                    LoadingItemViewHolder(2),
                    MyCarsAllFragment.trailing
                )
            ),
            ApiErrorException(
                CarProductPartUiState.boundedThreeParameterName,
                arrayOf<LifecycleCollectCoroutine>(
                    MarketPriceSimilar.usual,
                    MyCarsAllFragment.leading,
                    LoadingItemViewHolder(3),
                    MyCarsAllFragment.trailing
                )
            ),
            ApiErrorException(
                CarProductPartUiState.boundedDefaultName,
                arrayOf<LifecycleCollectCoroutine>(
                    MarketPriceSimilar.usual,
                    MyCarsAllFragment.leading,
                    LoadingItemViewHolder(),
                    MyCarsAllFragment.trailing
                )
            ),
            ApiErrorException(
                CarProductPartUiState.plainName,
                arrayOf<LifecycleCollectCoroutine>(MarketPriceSimilar.usual)
            ),
            ApiErrorException(
                CarProductPartUiState.handledPrimaryName,
                arrayOf<LifecycleCollectCoroutine>(
                    MarketPriceSimilar.usual,
                    ClearPositionSuspend.primary,
                    MyCarsAllFragment.leading,
                    ClickHandler.instance
                )
            ),
            ApiErrorException(
                CarProductPartUiState.secondaryName,
                arrayOf<LifecycleCollectCoroutine>(MarketPriceSimilar.usual, ClearPositionSuspend.secondary)
            ),
            ApiErrorException(
                CarProductPartUiState.otherSecondaryName,
                arrayOf<LifecycleCollectCoroutine>(MarketPriceSimilar.usual, ClearPositionSuspend.secondary)
            ),
            ApiErrorException(
                CarProductPartUiState.handledSecondaryName,
                arrayOf<LifecycleCollectCoroutine>(
                    MarketPriceSimilar.usual,
                    ClearPositionSuspend.secondary,
                    ClickHandler.instance
                )
            ),
            ApiErrorException(
                CarProductPartUiState.primaryName,
                arrayOf<LifecycleCollectCoroutine>(
                    MarketPriceSimilar.usual,
                    ClearPositionSuspend.primary,
                    MyCarsAllFragment.leading
                )
            ),
            ApiErrorException(
                CarProductPartUiState.otherPrimaryName,
                arrayOf<LifecycleCollectCoroutine>(
                    MarketPriceSimilar.usual,
                    ClearPositionSuspend.primary,
                    MyCarsAllFragment.leading
                )
            ),
            ApiErrorException(
                CarProductPartUiState.exclusiveName,
                arrayOf<LifecycleCollectCoroutine>(MarketPriceSimilar.exclusive),
                AdditionalRule.forExclusiveName
            ),
            ApiErrorException(
                CarProductPartUiState.modelCheckedName,
                arrayOf<LifecycleCollectCoroutine>(
                    MarketPriceSimilar.usual,
                    CarProductPartViewModel.instance,
                    ClearPositionSuspend.primary,
                    MyCarsAllFragment.leading
                )
            ),
            ApiErrorException(
                CarProductPartUiState.primaryNames,
                arrayOf<LifecycleCollectCoroutine>(
                    MarketPriceSimilar.usual,
                    ClearPositionSuspend.primary,
                    MyCarsAllFragment.leading
                )
            ),
            ApiErrorException(
                CarProductPartUiState.secondaryNames,
                arrayOf<LifecycleCollectCoroutine>(MarketPriceSimilar.usual, ClearPositionSuspend.secondary)
            ),
            ApiErrorException(
                listOf(CarProductPartUiState.firstPairedName, CarProductPartUiState.secondPairedName),
                arrayOf<LifecycleCollectCoroutine>(MarketPriceSimilar.usual),
                AdditionalRule.forPairedNames
            ),
            ApiErrorException(
                CarProductPartUiState.contactCheckedNames,
                arrayOf<LifecycleCollectCoroutine>(
                    MarketPriceSimilar.usual,
                    ContactType.instance,
                    ClearPositionSuspend.primary,
                    MyCarsAllFragment.leading
                )
            ),
            ApiErrorException(
                null,
                CarProductPartUiState.pattern,
                null,
                AdditionalRule.forPattern,
                arrayOf<LifecycleCollectCoroutine>(MarketPriceSimilar.usual, ClearPositionSuspend.secondary)
            ),
        )
    }
}
