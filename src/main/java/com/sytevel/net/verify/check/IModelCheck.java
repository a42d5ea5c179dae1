/*
 * Hook through which a model runs its own whole-object validation.
 */
package com.sytevel.net.verify.check;

/**
 * 模型自检接口: run by VerifyManager after the field checks.
 */
public interface IModelCheck {

    void validate();
}
