package com.weltario.school.net

import com.google.gson.JsonObject
import com.weltario.school.module.main.exam.ExamPracticeEntity
import com.weltario.school.module.main.exam.ExpandableListEntity
import com.weltario.school.module.main.exam.chapter.ChapterPaperEntity
import com.weltario.school.moduleexam.adapter.chapter.ChapterSectionEntity
import com.weltario.school.moduleexam.entity.CollectionQuestionEntity
import com.weltario.school.moduleexam.entity.ExamTabChildEntity
import com.weltario.school.moduleexam.entity.ExamTabEntity
import com.weltario.school.moduleexam.entity.MockInfoEntity
import com.weltario.school.moduleexam.entity.PaperEntity
import com.weltario.school.moduleexam.entity.PaperInfoEntity
import com.weltario.school.moduleexam.entity.PaperQuestionDetailsEntity
import com.weltario.school.moduleexam.module.chapterinfo.ChapterInfoEntity
import com.weltario.school.moduleexam.module.chapterresult.ChapterResultEntity
import com.weltario.school.moduleexam.module.everyday.EveryDayEntity
import com.lorvinix.basic.net.model.HttpBaseResult
import com.lorvinix.basic.net.model.HttpListResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoints for the exam module. Every path is relative with no leading slash, so it is
 * appended to the base URL set in HttpRetrofit. The v1 or v3 segment is part of each path, so
 * methods in the same group can target different versions (hnExamMockPaper has both). All methods
 * are suspend functions, so Retrofit runs them without a call adapter. A non-2xx status throws
 * HttpException instead of returning a result. The Gson converter writes Map<String, String>
 * bodies as a flat JSON object whose values are all strings, so numbers and ids must be passed as
 * text. The JsonObject bodies (handInExam, submitMockPaper, submitDailyPractise,
 * chapterSubmitPaper, addErrorTitle) are sent as built, which is what allows nested arrays or
 * non-string values. Return types must match the server shape: some endpoints return a list, some
 * a single object, and some a paged HttpListResult. Swapping one for another makes Gson fail while
 * parsing.
 */
// Without wildcards: HttpBaseResult<out T> would otherwise reach Gson as HttpBaseResult<? extends X>,
// whose nested type arguments (HttpListResult rows) Gson cannot resolve.
@JvmSuppressWildcards
interface ExamApiService {

    @POST("api/exam/v1/hnExamCurriculum/getCurriculumTree")
    suspend fun getCurriculumAll(): HttpBaseResult<List<ExamTabEntity>>

    /**
     * Retrofit sends the path exactly as written, so the capital H in HnExamCourse must stay as it
     * is unless the server ignores case.
     */
    @POST("api/exam/v1/HnExamCourse/findCourseAllByCurriculumId")
    suspend fun findCourseAllByCurriculumId(@Body params: Map<String, String>): HttpBaseResult<List<ExamTabChildEntity>>


    /**
     * 根据科目Id获取模考列表
     */
    @POST("api/exam/v3/HnExamCourse/mockCourseList")
    suspend fun mockCourseList(@Body params: Map<String, String>): HttpBaseResult<ExpandableListEntity>

    /**
     * 历年真题 根据科目id查询真题列表
     */
    @POST("api/exam/v3/hnExamPaper/realCourseList")
    suspend fun getCourseListByReal(
            @Body params: Map<String, String>
    ): HttpBaseResult<java.util.ArrayList<ExpandableListEntity>>

    /**
     * 获取试卷列表
     */
    @POST("api/exam/v1/hnExamPaper/findPaperPage")
    suspend fun findPaperPage(@Body params: Map<String, String>): HttpBaseResult<HttpListResult<PaperEntity>>

    /**
     * 开始考试(创建考试记录，获取试卷内容)
     */
    @POST("api/exam/v1/hnExamStudentHistory/createExamHistory")
    suspend fun createExamHistory(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * 提交答案(单题每次选择提交一次)
     */
    @POST("api/exam/v1/hnExamStudentHistory/submitAnswer")
    suspend fun submitAnswer(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 考试重做
     */
    @POST("api/exam/v1/hnExamStudentHistory/resetExam")
    suspend fun redo(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 根据试卷获取试卷信息和题目
     */
    @POST("api/exam/v1/hnExamQuestion/getQuestionAndMarkList")
    suspend fun findQuestionsByPaper(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * 更新试卷答题时间
     */
    @POST("api/exam/v1/hnExamStudentHistory/freshTimeSecond")
    suspend fun freshTimeSecond(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 获取试卷描述
     */
    @POST("api/exam/v1/hnExamPaper/getPaper")
    suspend fun findPaperDesc(@Body params: Map<String, String>): HttpBaseResult<PaperInfoEntity>

    /**
     * 交卷
     */
    @POST("api/exam/v1/hnExamStudentHistory/handInExam")
    suspend fun handInExam(@Body params: JsonObject): HttpBaseResult<Any>

    /**
     * 收藏题目取消收藏题目
     */
    @POST("api/exam/v1/hnExamMarkBook/markOrCancel")
    suspend fun markOrCancel(@Body params: Map<String, String>): HttpBaseResult<CollectionQuestionEntity>

    /**
     * 收藏题本目录列表
     */
    @POST("api/exam/v1/hnExamMarkBook/getUserMarkCurriculumTree")
    suspend fun getUserMarkCurriculumTree(): HttpBaseResult<java.util.ArrayList<ExamTabEntity>>

    /**
     * 取消收藏列表的题目
     */
    @POST("api/exam/v1/hnExamMarkBook/markBookCancel")
    suspend fun markBookCancel(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 根据考试科目获取收藏列表
     */
    @POST("api/exam/v1/hnExamMarkBook/getUserMarkCourse")
    suspend fun getUserMarkCourse(@Body params: Map<String, String>): HttpBaseResult<List<ExamTabChildEntity>>

    /**
     * 根据科目获取收藏的题目
     */
    @POST("api/exam/v1/hnExamMarkBook/getMarkQuestionByCourseV2")
    suspend fun getMarkQuestionByCourse(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * 历史目录
     */
    @POST("api/exam/v1/hnExamStudentHistory/getExamHistoryCategoryTree")
    suspend fun getExamHistoryCategoryTree(): HttpBaseResult<java.util.ArrayList<ExamTabEntity>>

    /**
     * 历史列表
     */
    @POST("api/exam/v1/hnExamStudentHistory/queryUserExamHistoryList")
    suspend fun queryUserExamHistoryList(@Body params: Map<String, String>): HttpBaseResult<@JvmSuppressWildcards HttpListResult<PaperEntity>>

    /**
     * 从错题本删除
     */
    @POST("api/exam/v1/hnExamErrorBook/deleteFromErrorBook")
    suspend fun deleteFromErrorBook(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 错题目录
     */
    @POST("api/exam/v1/hnExamErrorBook/getExamErrorBookCategoryTree")
    suspend fun getExamErrorBookCategoryTree(): HttpBaseResult<java.util.ArrayList<ExamTabEntity>>

    /**
     * 根据筛选条件获取错题本数据
     */
    @POST("api/exam/v1/hnExamErrorBook/getExamErrorBookVO")
    suspend fun getExamErrorBooks(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * 模拟考试
     */
    @POST("api/exam/v1/hnExamMockPaper/getQuestionsInfo")
    suspend fun getQuestionsInfo(@Body params: Map<String, String>): HttpBaseResult<MockInfoEntity>

    /**
     * 天天练选择考试方案
     */
    @POST("api/exam/v1/hnExamMockPaper/getMockExerciseList")
    suspend fun getMockExerciseList(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * 根据规则获取模拟考卷
     */
    @POST("api/exam/v1/hnExamMockPaper/getMockRulePaper")
    suspend fun getMockRulePaper(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * 获取模拟考试结果
     */
    @POST("api/exam/v1/hnExamMockPaper/getMockSubmitResult")
    suspend fun getMockSubmitResult(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * 天天练提交考卷
     */
    @POST("api/exam/v1/hnExamMockPaper/submitExerciseAnswer")
    suspend fun submitExerciseAnswer(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 重置天天练考试
     */
    @POST("api/exam/v1/hnExamMockPaper/resetExercise")
    suspend fun resetExercise(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 提交模拟考卷
     */
    @POST("api/exam/v1/hnExamMockPaper/submitMockPaper")
    suspend fun submitMockPaper(@Body params: JsonObject): HttpBaseResult<Any>

    /**
     * 天天练列表
     */
    @POST("api/exam/v3/hnExamMockPaper/dailyPractiseList")
    suspend fun dailyPractiseList(@Body params: Map<String, String>): HttpBaseResult<java.util.ArrayList<EveryDayEntity>>

    /**
     * 天天练提交考卷
     */
    @POST("api/exam/v3/hnExamMockPaper/submitDailyPractise")
    suspend fun submitDailyPractise(@Body params: JsonObject): HttpBaseResult<Any>

    /**
     * 天天练获取考卷
     */
    @POST("api/exam/v3/hnExamMockPaper/getDailyPractisePaper")
    suspend fun getDailyPractisePaper(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * 保存天天练完成的题目
     */
    @POST("api/exam/v3/hnExamMockPaper/saveDailyCompletion")
    suspend fun saveDailyCompletion(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 四级复习重点
     */
    @POST("api/exam/v3/hnPractice/examPractice")
    suspend fun examPractice(@Body params: Map<String, String>): HttpBaseResult<ExamPracticeEntity>

    /**
     * 获取考试数据(目录、试卷列表)
     */
    @POST("api/exam/v1/hnExamChapter/findChapterAllByCourseId")
    suspend fun findChapterAllByCourseId(@Body params: Map<String, String>): HttpBaseResult<MutableList<ChapterSectionEntity>>


    /**
     * 智能整理
     */
    @POST("api/exam/v3/hnPractice/hnPractiseApiInfo")
    suspend fun hnPractiseApiInfo(@Body params: Map<String, String>): HttpBaseResult<ChapterInfoEntity>

    /**
     * 智能整理列表
     */
    @POST("api/exam/v3/hnPractice/hnPractiseApiList")
    suspend fun hnPractiseApiList(@Body params: Map<String, String>): HttpBaseResult<MutableList<ChapterPaperEntity>>

    /**
     * 智能练习是否需要提交
     */
    @POST("api/exam/v3/hnPractice/submitQuestion")
    suspend fun submitQuestion(@Body params: Map<String, String>): HttpBaseResult<Any>

    /**
     * 智能练习结果
     */
    @POST("api/exam/v3/hnPractice/submitPaper")
    suspend fun chapterSubmitPaper(@Body params: JsonObject): HttpBaseResult<ChapterResultEntity>

    /**
     * 智能练习结果的解析
     */
    @POST("api/exam/v3/hnPractice/watchAnalysis")
    suspend fun chapterWatchAnalysis(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * 重做
     */
    @POST("api/exam/v3/hnPractice/rework")
    suspend fun chapterRework(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * 重做查看解析
     */
    @POST("api/exam/v3/hnPractice/paperInfo")
    suspend fun chapterPaperInfo(@Body params: Map<String, String>): HttpBaseResult<PaperQuestionDetailsEntity>

    /**
     * Takes a JsonObject, like the submit endpoints, so the caller builds the whole body. The Any
     * result type leaves whatever the server returns undecoded into any model class.
     */
    @POST("api/exam/v3/feedbackTitleError/addErrorTitle")
    suspend fun addErrorTitle(@Body params: JsonObject): HttpBaseResult<Any>
}
