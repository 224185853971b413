package app.adapter;

import android.content.Context;

//분류별 아이템
public class CategoryItem extends androidx.databinding.BaseObservable
{
    public int imageResId;    //분류별 미리보기 그림자원
    public String name;       //분류명
    public Context context;
    public int color;         //색(선택된 분류항목은 강조색으로 표시된다.)
    /**
     * color is not set here. It stays 0 until CategoryAdapter binds the item.
     */
    public CategoryItem(Context context, int imageResId, String title)
    {
        this.context=context;
        this.imageResId=imageResId;
        name=title;
    }

}
