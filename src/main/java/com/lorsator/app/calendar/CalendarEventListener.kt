package com.lorsator.app.calendar

interface CalendarEventListener {

    /**
     * Called on success or failure of adding a lottery to the calendar. An error code will be returned if failure occurs when adding the lottery.
     *
     * @param lotteryId the lottery ID
     * @param errorCode If == 0, success. Otherwise, an error has occurred when adding the lottery to the calendar:
     * - [ADD_LOTTERY_TO_CALENDAR_CODE_KO_MISSING_PERMISSIONS] if the calendar permission is not granted
     * - [ADD_LOTTERY_TO_CALENDAR_CODE_KO_ADDING_EVENT] if generic error occurs when adding the lottery
     */
    fun onLotteryAddedToCalendar(lotteryId: String, errorCode: Int)

    /**
     * Called when the lotteries in the calendar have been updated.
     *
     * @param lotteryIds list of lotteries which are currently in the calendar.
     */
    fun onLotteryListUpdated(lotteryIds: List<String>)

    /**
     * For example, lottery "x" with code 10 gives 'lotteryId': 'x', 'errorCode': 10.
     */
    fun createLotteryAddedParams(lotteryId: String, errorCode: Int): String = "'lotteryId': '$lotteryId', 'errorCode': $errorCode"

    companion object {
        const val METHOD_LOTTERY_UPDATE = "dla.nativeApp.saveCalendarLotteryList"
        const val METHOD_LOTTERY_ADDED = "onLotteryAddedToCalendar"

        /**
         * Only 0 means success, and any other value is a failure code.
         */
        const val ADD_LOTTERY_TO_CALENDAR_CODE_OK = 0
        const val ADD_LOTTERY_TO_CALENDAR_CODE_KO_MISSING_PERMISSIONS = 10
        const val ADD_LOTTERY_TO_CALENDAR_CODE_KO_ADDING_EVENT = 20
    }
}
