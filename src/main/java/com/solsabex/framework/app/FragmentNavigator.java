package com.solsabex.framework.app;

import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.app.fragment.FragmentHolder;

/**
 * NavigativeActivity implements this with one main page plus a stack of sub pages shown above it.
 */
public interface FragmentNavigator {
    
    /**
     * 
     * 跳转到页面。
     * 
     * @param page 要跳转的页面
     */
    void push(BaseFragment page);
    
    /**
     * 
     * 返回上级页面
     * 
     * @param page 当前页面
     */
    void pop(BaseFragment page);  
    
    /**
     * 
     *  获取页面对应的FragmentHolder。
     * 
     * @param page 页面
     * @return 页面对应的FragmentHolder
     */
    FragmentHolder getPageHolder(BaseFragment page);
}
