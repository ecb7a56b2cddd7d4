/*
 * Runs one list request and stores the response in owner.result by calling owner.manager. The
 * outcome is only printed to standard output. An AppException is caught and printed rather than
 * rethrown, which leaves owner.result as it was before.
 */
package com.prinenex.erp.contract;

import com.prinenex.erp.global.bean.Request;
import com.prinenex.erp.global.system.AppException;

/**
 * 获取合同列表
 */
final class ContractListFetchTask implements Runnable
{


	final Test owner;

	
   ContractListFetchTask(Test owner, Request request)
    {
        this.owner = owner;
        this.request = request;
    }

	private final Request request;


	public final void run()
	{
		try
		{
			owner.result = owner.manager.getList(request);
			
			if (owner.result != null) {
                System.out.println(("listResult:" + owner.result));
            } else {
                System.out.println("no response");
            }
		}
		catch(AppException appexception)
		{
            appexception.printStackTrace();
			System.out.println("error info:" + appexception);
		}

	}
}
