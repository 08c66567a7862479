/*
 * Defines a rule, described as "must return <expected>", that checks a target's return type.
 */
package rules

import model.LabelAxisFormatter
import rulebase.RuleExplanations
import support.DescriptorSupport

abstract class MustReturnRule<T>(expected: String, val predicate: (Any?) -> T?) : LifecycleCollectCoroutine {
    override
    val description = "must return $expected"
    override
    fun explain(target: LabelAxisFormatter): String = RuleExplanations.explain(this, target)
    override
    /**
     * Compares with ==, so a null predicate result matches only a null returnType.
     */
    fun matches(target: LabelAxisFormatter): Boolean =
        target.returnType == predicate(DescriptorSupport.contextOf(target))
}
