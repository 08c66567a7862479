/*
 * Resumes PartCategoryRepository.fetchRemoteCategories by storing the resumed value in result and
 * calling the static method again with its outer repository and this object.
 */
package com.tm.rentedex.carProductPart;

public final class CarProductPartLoadContinuation extends V4.c_2 {

    final PartCategoryRepository outer;

    Object savedState;

    int label;
    Object result;

    public CarProductPartLoadContinuation(PartCategoryRepository partCategoryRepository, V4.c_2 continuation) {
        super(continuation);

        this.outer = partCategoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PartCategoryRepository.fetchRemoteCategories(outer, this);
    }
}
