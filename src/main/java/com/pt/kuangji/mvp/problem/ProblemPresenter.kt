/*
 * Loads common questions from the inherited repository and composes the stream with
 * RxSchedulers.applyIoMainSchedulers before subscribing. A response code of 200 sends data to
 * showData, any other code sends msg to showMessage, and a stream error goes to handleError. The
 * subscription is kept in disposables.
 */
package com.pt.kuangji.mvp.problem

import com.pt.kuangji.api.RxSchedulers
import com.pt.kuangji.moudle.ProblemResponse
import com.pt.kuangji.mvp.BasePresenter

class ProblemPresenter: BasePresenter<ProblemActivity>(){
    private var model: ProblemModel? = null
    override fun initData() {
        model = ProblemModel()
    }

    fun loadProblems(){
        disposables.add(
                repository.getCommonQuestions()
                        .compose(RxSchedulers.applyIoMainSchedulers())
                        .subscribe ({ response: ProblemResponse ->
                            if (response.code == 200){
                                view!!.showData(response.data)
                            }else{
                                view!!.showMessage(response.msg)
                            }

                        }, {
                            throwable: Throwable ->
                            view!!.handleError(throwable)
                        })

        )


    }

}
